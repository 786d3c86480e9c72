/*
 * Gives access to the bend points of one edge in a shared list, which add changes in place,
 * together with the edge's end point.
 */
package app.layout;

import app.geom.Point;
import app.graph.EdgeList;

/**
 * The bend points of one edge, changed in place, and the edge's target point.
 */
public class BendList {
    /**
     * Owned by the caller; adds here show in the caller's list.
     */
    private final EdgeList points;
    private final Point end;

    public BendList(EdgeList points, Point end) {
        this.points = points;
        this.end = end;
    }

    public void add(double x, double y) {
        // The new point is appended after all present ones.
        points.add(new Point(x, y));
    }

    public void add(Point point) {
        points.add(point);
    }

    public int size() {
        return points.size();
    }

    public Point get(int index) {
        // The cast assumes the list holds only Points.
        return (Point) points.get(index);
    }

    /** The edge's target point. */
    public Point end() {
        return end;
    }
}
