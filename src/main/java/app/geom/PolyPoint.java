/*
 * A Line segment that also gives its x and y extent and whether it runs parallel to an axis.
 */
package app.geom;

/**
 * A segment of a polyline, from its start point to its end point.
 */
public class PolyPoint extends Line {
    public PolyPoint(Point start, Point end) {
        super(start, end);
    }

    public double getDeltaX() {
        return getEnd().x - getStart().x;
    }

    public double getDeltaY() {
        return getEnd().y - getStart().y;
    }

    public boolean isVertical() {
        // Exact comparison with 0.0; a zero-length segment counts as both vertical and horizontal.
        return getDeltaX() == 0.0;
    }

    public boolean isHorizontal() {
        return getDeltaY() == 0.0;
    }
}
