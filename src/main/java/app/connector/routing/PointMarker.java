/*
 * Static helper that draws a hollow circle around a point.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

/** Marks a point with a small circle. */
final class PointMarker {
    private PointMarker() {
    }

    /** Draws a circle of radius 4 around x, y. */
    static void draw(Graphics2D g2d, double x, double y) {
        // The ellipse's box is 8 by 8 with its corner 4 back on each axis, so the circle is
        // centred on x, y.
        g2d.draw(new Ellipse2D.Double(x - 4.0, y - 4.0, 8.0, 8.0));
    }
}
