/*
 * Paints a horizontal guide through a bend's anchor and marks the anchor point. The guide covers
 * the anchor x and the current mouse x and reaches 60 further on each side.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

class DragLinePainter implements OverlayPainter {
    private final BendEditor owner;
    private final app.geom.Point newMouseCoordinates;

    DragLinePainter(BendEditor owner, app.geom.Point mouse) {
        this.owner = owner;
        newMouseCoordinates = mouse;
    }

    public void paint(Graphics2D g2d) {
        double sx = Math.min(owner.getAnchor().x, newMouseCoordinates.x);
        double ex = Math.max(owner.getAnchor().x, newMouseCoordinates.x);
        g2d.draw(new Line2D.Double(sx - 60.0, owner.getAnchor().y, ex + 60.0,
                                    owner.getAnchor().y));
        PointMarker.draw(g2d, owner.getAnchor().x, owner.getAnchor().y);
    }

    public Rectangle getBounds() {
        double sx = Math.min(owner.getAnchor().x, newMouseCoordinates.x);
        double ex = Math.max(owner.getAnchor().x, newMouseCoordinates.x);
        // For example, with anchor x 100 and mouse x 150, the line runs from 40 to 210. The bounds
        // run from 30 to 210 and extend 20 above and 20 below the anchor's y.
        return new Rectangle((int)(sx - 60.0 - 10.0),
                (int)(owner.getAnchor().y - 20.0),
                (int)(ex - sx + 130.0), 40);
    }
}
