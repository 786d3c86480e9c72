/*
 * Copies the points of an EdgeList into an array once and serves the segments between neighbours
 * from it, each as a new PolyPoint; later changes to the list do not reach it.
 */
package app.geom;

import app.graph.EdgeList;
import app.graph.ListCursor;

/**
 * A path through a sequence of points, read as the segments between neighbouring points.
 */
public class PolyLine {
    private final Point[] points;

    /** A path through the points of the list, in their order; it needs at least one point. */
    public PolyLine(EdgeList points) {
        this.points = new Point[points.size()];
        int i = 0;
        for (ListCursor cell = points.firstCell(); cell != null; cell = cell.successor()) {
            // Each item must be a Point; any other item makes the cast throw ClassCastException.
            this.points[i++] = (Point) cell.getInfo();
        }
    }

    public int segmentCount() {
        // n points give n - 1 segments: 3 points give 2, 1 point gives 0.
        return points.length - 1;
    }

    /** The segment from point index to point index + 1. */
    public PolyPoint getSegment(int index) {
        // Valid indexes run from 0 to segmentCount() - 1.
        return new PolyPoint(points[index], points[index + 1]);
    }

    public Point getStart() {
        return points[0];
    }

    public Point getEnd() {
        return points[points.length - 1];
    }

    /** A cursor over the segments, from the start. */
    public PointCursor segments() {
        return new PointCursor(this);
    }
}
