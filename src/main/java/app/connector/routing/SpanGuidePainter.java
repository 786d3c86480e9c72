/*
 * Paints measurement guides for a resized shape along one orientation. Orientation 0 draws
 * horizontal lines and any other orientation draws vertical ones. There is one line at each span
 * end, one at the bend coordinate and one at the bounds edge chosen by side. Each line runs from
 * the lesser of the new bounds position and the start coordinate, less 8, to the greater of that
 * position and the mouse coordinate. createPainter wraps a bounds rectangle in an overlay that
 * calls back into paintGuides and getBoundsFor.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Paints guide lines and span markers for the current orientation.
 */
class SpanGuidePainter extends GuideHandler {
    /**
     * Cross-axis position of the bend's guide line. It is a y value when the orientation is 0 and
     * an x value otherwise.
     */
    private final double bendCoord;

    public SpanGuidePainter(byte flags, byte m_dir, app.geom.Point m_mouse,
                            double extent, double fw,
                            Object obj, double i, double j, double k, double bendCoordinate) {
        super(flags, m_dir, m_mouse, extent, fw, obj, i, j, k);
        bendCoord = bendCoordinate;
    }

    public OverlayPainter createPainter(Rectangle2D newBounds) {
        return new SpanPainter(this, newBounds);
    }

    public Rectangle getBoundsFor(Rectangle2D newBounds) {
        Rectangle result = null;
        if (getOrientation() == 0) {
            double left = Math.min(newBounds.getX(), getStartCoordinate()) - 8.0;
            double right = Math.max(newBounds.getX(), getMouse().x);
            // Side 1 selects the top edge of the new bounds, and any other side selects the bottom
            // edge.
            double midY = (getSide() == 1) ? newBounds.getY() : newBounds.getY() + newBounds.getHeight();
            // For example, take bounds x 50, y 10, height 30, start 40, mouse x 120, side 1, span
            // ends 0 and 100, and bend 60. Then left is 32, right is 120 and mid is 10. The
            // rectangle is (32, 0, 88, 100), and it grows to (12, -20, 128, 140).
            Rectangle2D.Double bounds = new Rectangle2D.Double(
                    Math.min(left, right),
                    Math.min(Math.min(bendCoord, midY), Math.min(spanStart, spanEnd)),
                    Math.abs(right - left), 0.0);
            // The height is set after construction because it is measured from the y just
            // computed. It spans from the lowest to the highest of the four guide positions.
            bounds.height = Math.max(Math.max(bendCoord, midY), Math.max(spanStart, spanEnd)) - bounds.y;

            result = bounds.getBounds();
            result.grow(20, 20);
        } else {
            // Side 4 selects the left edge of the new bounds, and any other side selects the right
            // edge.
            double midX = (getSide() == 4) ? newBounds.getX() : newBounds.getX() + newBounds.getWidth();
            double top = Math.min(newBounds.getY(), getStartCoordinate()) - 8.0;
            double bottom = Math.max(newBounds.getY(), getMouse().y);

            Rectangle2D.Double bounds = new Rectangle2D.Double(
                    Math.min(Math.min(bendCoord, midX), Math.min(spanStart, spanEnd)),
                    Math.min(top, bottom), 0, Math.abs(bottom - top));
            bounds.width = Math.max(Math.max(bendCoord, midX),
                    Math.max(spanStart, spanEnd)) - bounds.x;

            result = bounds.getBounds();
            result.grow(20, 20);
        }
        return result;
    }

    public void paintGuides(Graphics2D g2d, Rectangle2D newBounds) {
        double start;
        double end;
        double mid;
        // These start, end and mid values repeat the arithmetic in getBoundsFor. If the two drift
        // apart, the repaint area no longer matches what is drawn.
        if (getOrientation() == 0) {
            start = Math.min(newBounds.getX(), getStartCoordinate()) - 8.0;
            end = Math.max(newBounds.getX(), getMouse().x);
            mid = (getSide() == 1) ? newBounds.getY() : newBounds.getY() + newBounds.getHeight();
        } else {
            mid = (getSide() == 4) ? newBounds.getX() : newBounds.getX() + newBounds.getWidth();
            start = Math.min(newBounds.getY(), getStartCoordinate()) - 8.0;
            end = Math.max(newBounds.getY(), getMouse().y);
        }

        if (getOrientation() == 0) {
            g2d.draw(new Line2D.Double(start, spanStart, end, spanStart));
            g2d.draw(new Line2D.Double(start, spanEnd, end, spanEnd));
            g2d.draw(new Line2D.Double(start, bendCoord, end, bendCoord));
            g2d.draw(new Line2D.Double(start, mid, end, mid));
            // One marker spans the two span ends and another spans the bend to the chosen edge,
            // both placed at the start of the guides.
            SpanMarker.draw(g2d, start, spanStart, start, spanEnd);
            SpanMarker.draw(g2d, start, bendCoord, start, mid);
            return;
        }
        g2d.draw(new Line2D.Double(spanStart, start, spanStart, end));
        g2d.draw(new Line2D.Double(spanEnd, start, spanEnd, end));
        g2d.draw(new Line2D.Double(bendCoord, start, bendCoord, end));
        g2d.draw(new Line2D.Double(mid, start, mid, end));
        SpanMarker.draw(g2d, spanStart, start, spanEnd, start);
        SpanMarker.draw(g2d, bendCoord, start, mid, start);
    }
}
