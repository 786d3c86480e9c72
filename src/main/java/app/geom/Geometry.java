/*
 * Static plane-geometry helpers; orientation tells which way three points turn.
 */
package app.geom;

/**
 * Plane geometry helpers.
 */
public class Geometry {
    /**
     * The turn of the path from (x1, y1) over (x2, y2) to (x3, y3): 1 for one turning direction,
     * -1 for the other and 0 when the three points are in line.
     */
    public static int orientation(double x1, double y1, double x2, double y2, double x3, double y3) {
        // Sign of the cross product of (p2 - p1) and (p3 - p1): for (0,0), (1,0), (1,1) it is 1*1
        // - 0*1, giving 1.
        return (int) Math.signum((x2 - x1) * (y3 - y1) - (y2 - y1) * (x3 - x1));
    }
}
