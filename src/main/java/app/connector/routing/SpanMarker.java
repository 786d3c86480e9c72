/*
 * Static helper that draws a line between two points with short ticks across it at both ends.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/** Marks the span between two points: a line between them with a cross tick at each end. */
final class SpanMarker {
    private SpanMarker() {
    }

    static void draw(Graphics2D g2d, double x1, double y1, double x2, double y2) {
        g2d.draw(new Line2D.Double(x1, y1, x2, y2));
        double len = Math.hypot(x2 - x1, y2 - y1);
        // A zero-length span gives no direction for the ticks and would divide by zero, so only
        // the line is drawn.
        if (len == 0) {
            return;
        }
        // ticks 4 long on each side, across the line
        double tx = 4.0 * (y1 - y2) / len;
        // The tick direction is the line turned a quarter turn: from (0,0) to (10,0), tx is 0 and
        // ty is 4, so each tick spans y -4 to 4.
        double ty = 4.0 * (x2 - x1) / len;
        g2d.draw(new Line2D.Double(x1 - tx, y1 - ty, x1 + tx, y1 + ty));
        g2d.draw(new Line2D.Double(x2 - tx, y2 - ty, x2 + tx, y2 + ty));
    }
}
