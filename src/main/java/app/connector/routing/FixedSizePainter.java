package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
    A Drawable implementation which paints a ShapeRenderer
    using a fixed position and size.
*/
final class FixedSizePainter implements Drawable {
    private final ShapeRenderer renderer;

    /** The constructor. */
    FixedSizePainter( ShapeRenderer renderer ) {
        this.renderer = renderer;
    }

    /** Paints the wrapped renderer using fixed position and size. */
    public void paint( Graphics2D g ) {
        // All arguments are constants, so only the state of the Graphics2D varies what each call
        // paints.
        renderer.draw(g, 0.0, 0.0, 1.0, 0.0);
    }

    /** @return a rectangle of 0, 0, 100, 100 */
    public Rectangle getBounds() {
        // A new rectangle is made on each call, so callers may change it freely.
        return new Rectangle(0,0,100,100);
    }
}
