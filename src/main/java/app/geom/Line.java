/*
 * Immutable segment kept as its two end Points, the base that PolyPoint extends.
 */
package app.geom;

/**
 * A line segment from a start point to an end point.
 */
public class Line {
    private final Point start;
    private final Point end;

    public Line(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }
}
