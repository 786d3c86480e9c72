/*
 * Overlay that holds one bounds rectangle and passes both painting and repaint-bounds queries to
 * its SpanGuidePainter.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class SpanPainter implements OverlayPainter {
    private final SpanGuidePainter owner;
    private final Rectangle2D rect;

    SpanPainter(SpanGuidePainter owner, Rectangle2D r) {
        this.owner = owner;
        // The rectangle is kept by reference, so a later change to it by the caller moves both the
        // painting and the bounds.
        rect = r;
    }

    public void paint(Graphics2D g2d) {
        owner.paintGuides(g2d, rect);
    }

    public Rectangle getBounds() {
        return owner.getBoundsFor(rect);
    }
}
