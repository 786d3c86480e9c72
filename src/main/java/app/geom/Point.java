/*
 * Immutable plane point compared by exact coordinates, with a static Euclidean distance.
 */
package app.geom;

/**
 * An immutable point of the plane.
 */
public class Point {
    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public static double distance(Point p, Point q) {
        // hypot keeps the squares from overflowing; (0,0) to (3,4) gives 5.
        return Math.hypot(p.x - q.x, p.y - q.y);
    }

    public boolean equals(Object o) {
        // Exact == on doubles, so points that differ only by rounding are not equal.
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    public int hashCode() {
        return 31 * Double.hashCode(x) + Double.hashCode(y);
    }
}
