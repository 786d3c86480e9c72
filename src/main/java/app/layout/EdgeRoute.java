/*
 * Reads and edits one edge's bend points through the layout graph, asking the graph for the
 * current list on every call so no list is kept here. Writes always go back through setBends or
 * clearBends, and the end point offsets are read from the graph.
 */
package app.layout;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import chart.label.LayoutGraph;

/**
 * The editable route of one edge of a layout graph: its bend points by index and the offsets of
 * its end points from the centres of its end nodes. Changes go straight to the graph.
 */
public class EdgeRoute {
    private final LayoutGraph graph;
    private final Edge edge;

    public EdgeRoute(LayoutGraph graph, Edge edge) {
        this.graph = graph;
        this.edge = edge;
    }

    public int pointCount() {
        // The list is fetched anew on each call, so this reflects changes made by other code too.
        return graph.bendPoints(edge).size();
    }

    public Point getPoint(int index) {
        return (Point) graph.bendPoints(edge).get(index);
    }

    public void setPoint(int index, double x, double y) {
        // Builds a new list with one point replaced and sets it as a whole; an index outside
        // 0..size-1 replaces nothing and the same points are set again.
        EdgeList bends = graph.bendPoints(edge);
        EdgeList changed = new EdgeList();
        for (int i = 0; i < bends.size(); i++) {
            changed.add(i == index ? new Point(x, y) : bends.get(i));
        }
        graph.setBends(edge, changed);
    }

    public void addPoint(double x, double y) {
        EdgeList bends = graph.bendPoints(edge);
        // The point is added to the list the graph returned and that list is set back, so the
        // change reaches the graph whether that list is its own or not.
        bends.add(new Point(x, y));
        graph.setBends(edge, bends);
    }

    public void clear() {
        graph.clearBends(edge);
    }

    public Point getSourceOffset() {
        // An offset from the source node's centre, per the class comment, not an absolute point.
        return graph.getSourcePointRel(edge);
    }

    public Point getTargetOffset() {
        return graph.getTargetPointRel(edge);
    }
}
