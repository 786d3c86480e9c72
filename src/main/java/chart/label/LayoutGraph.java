/*
 * Adds layout storage to a graph: node boxes, edge layouts, label layouts with their owning edges,
 * and stored path groups, each kept in a map keyed by element. Node and edge layouts are created
 * on first lookup, so a lookup never returns null and registers a default layout as a side effect.
 * Edge end points are stored relative to their node's centre, so moving a node moves its edge ends
 * with it, while bends are absolute and stay put. Nodes must therefore be placed before absolute
 * end points are set, because setSourcePoint converts against the centre at the time of the call.
 */
package chart.label;

import app.geom.ChartScale;
import app.geom.Point;
import app.geom.PolyLine;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.Port;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A graph with a layout: each node has a node layout (a new one 30 x 30 at the origin), each edge
 * its end points, kept relative to the centres of its end nodes, and its bend points.
 */
public class LayoutGraph extends Graph {
    /**
     * Entries are added by getNodeLayout on first access; nothing in this class removes them.
     */
    private final HashMap nodeLayouts = new HashMap();
    private final HashMap edgeLayouts = new HashMap();
    private NodeMap pathGroups;
    private final HashMap labelLayouts = new HashMap();
    /**
     * Reverse of labelLayouts: maps each label layout to the edge it was last added to.
     */
    private final HashMap labelOwners = new HashMap();

    public LayoutContext getNodeLayout(Node node) {
        LayoutContext layout = (LayoutContext) nodeLayouts.get(node);
        if (layout == null) {
            // The default box is 30 x 30 at the origin, so an unplaced node's centre is (15, 15).
            layout = new LayoutContext(0.0, 0.0, 30.0, 30.0);
            nodeLayouts.put(node, layout);
        }
        return layout;
    }

    public EdgeLayout getEdgeLayout(Edge edge) {
        EdgeLayout layout = (EdgeLayout) edgeLayouts.get(edge);
        if (layout == null) {
            layout = new EdgeLayout();
            edgeLayouts.put(edge, layout);
        }
        return layout;
    }

    public double getX(Node node) {
        return getNodeLayout(node).x;
    }

    public double getWidth(Node node) {
        return getNodeLayout(node).width;
    }

    public double getCenterX(Node node) {
        // Example: x 10 and width 30 give centre 25.
        return getNodeLayout(node).x + 0.5 * getNodeLayout(node).width;
    }

    private Point center(Node node) {
        LayoutContext layout = getNodeLayout(node);
        return new Point(layout.x + 0.5 * layout.width, layout.y + 0.5 * layout.height);
    }

    /** The upper-left corner of the node. */
    public Point getLocation(Node node) {
        return new Point(getX(node), getNodeLayout(node).y);
    }

    public ChartScale getSize(Node node) {
        return new ChartScale(getWidth(node), getNodeLayout(node).height);
    }

    /** Moves the node's upper-left corner to location. */
    public void setLayout(Node node, Point location) {
        getNodeLayout(node).x = location.x;
        getNodeLayout(node).y = location.y;
    }

    public void setLayout(Node node, ChartScale size) {
        getNodeLayout(node).width = size.width;
        getNodeLayout(node).height = size.height;
    }

    public Point getSourcePointRel(Edge edge) {
        return getEdgeLayout(edge).sourceRel;
    }

    public Point getTargetPointRel(Edge edge) {
        return getEdgeLayout(edge).targetRel;
    }

    /** The absolute source point: the source node's centre plus the relative source point. */
    public Point getSourcePoint(Edge edge) {
        // Example: a 30 x 30 source box at (0, 0) and a relative point (5, -15) give the absolute
        // point (20, 0).
        return add(center(edge.source()), getSourcePointRel(edge), 1.0);
    }

    public Point getTargetPoint(Edge edge) {
        return add(center(edge.target()), getTargetPointRel(edge), 1.0);
    }

    /** Sets the source point from an absolute point; it is kept relative to the source node. */
    public void setSourcePoint(Edge edge, Point point) {
        // Subtracts the centre as it is at call time: point (20, 0) on a node centred at (15, 15)
        // stores (5, -15).
        getEdgeLayout(edge).sourceRel = add(point, center(edge.source()), -1.0);
    }

    public void setTargetPoint(Edge edge, Point point) {
        getEdgeLayout(edge).targetRel = add(point, center(edge.target()), -1.0);
    }

    private static Point add(Point p, Point q, double factor) {
        // With factor -1 this computes p minus q, the conversion used to turn absolute points into
        // relative ones.
        return new Point(p.x + factor * q.x, p.y + factor * q.y);
    }

    /** A copy of the edge's bend points. */
    public EdgeList bendPoints(Edge edge) {
        EdgeList bends = new EdgeList();
        // The list is new, so adding to or removing from it leaves the layout's bends unchanged,
        // but the Point objects are shared.
        bends.addAll(getEdgeLayout(edge).bends);
        return bends;
    }

    /** The edge's bend points as a list that changes them in place, with its target point. */
    public app.layout.BendList bendsList(Edge edge) {
        // BendList receives the layout's own bends list, not a copy, together with a target point
        // computed now that does not follow later node moves.
        return new app.layout.BendList(getEdgeLayout(edge).bends, getTargetPoint(edge));
    }

    public void clearBends(Edge edge) {
        getEdgeLayout(edge).bends.clear();
    }

    /** Replaces the edge's bend points by the points of bends. */
    public void setBends(Edge edge, EdgeList bends) {
        // bends must not be the layout's own list, because clearing comes first and would empty
        // it; a copy from bendPoints works.
        clearBends(edge);
        getEdgeLayout(edge).bends.addAll(bends);
    }

    /** A new list of the edge's absolute source point, bend points and target point. */
    public EdgeList getPointList(Edge edge) {
        EdgeList points = new EdgeList();
        points.add(getSourcePoint(edge));
        points.addAll(getEdgeLayout(edge).bends);
        points.add(getTargetPoint(edge));
        return points;
    }

    /**
     * Lays the edge along points: the first is its source point, the last its target point, and
     * those between are its bends. An empty list leaves the end points and clears the bends.
     */
    public void setPoints(Edge edge, EdgeList points) {
        clearBends(edge);
        // An empty list returns after the clearing, so the end points keep their old values.
        if (points.isEmpty()) {
            return;
        }
        // A single point becomes both source and target point with no bends; two points likewise
        // add no bends.
        setSourcePoint(edge, (Point) points.first());
        setTargetPoint(edge, (Point) points.last());
        // Starts at the second cell and stops at the last cell, so only interior points become
        // bends; points A, B, C, D give bends B and C.
        for (ListCursor cell = points.firstCell().successor(); cell != null && cell != points.lastCell(); cell = cell.successor()) {
            getEdgeLayout(edge).bends.add(cell.getInfo());
        }
    }

    /**
     * An edge is routed by this graph while it is in it; a removed or hidden edge takes its path
     * from elsewhere, such as the dummy chain that replaced it.
     */
    public boolean isRouted(Edge edge) {
        return contains(edge);
    }

    /** The chain path groups stored by setPathGroups, or a new empty map. */
    public NodeMap pathGroups() {
        // While no map is stored, each call returns a fresh map, so entries put into it are not
        // kept.
        return pathGroups != null ? pathGroups : new NodeMap();
    }

    public void setPathGroups(NodeMap groups) {
        pathGroups = groups;
    }

    /** The editable route (bends and end offsets) of the edge. */
    public app.layout.EdgeRoute getRoute(Edge edge) {
        // Each call builds a new EdgeRoute over this graph and edge.
        return new app.layout.EdgeRoute(this, edge);
    }

    /** Gives the node the width and centres it at x. */
    public void placeNode(Node node, double x, double width) {
        getNodeLayout(node).width = width;
        // Example: x 100 and width 40 put the left side at 80; y and height are left unchanged.
        getNodeLayout(node).x = x - 0.5 * width;
    }

    /** The edge's path through its source point, bend points and target point. */
    public PolyLine getPath(Edge edge) {
        return new PolyLine(getPointList(edge));
    }

    /** The edge's label layouts in the order they were added. */
    public Port[] getLabelLayouts(Edge edge) {
        ArrayList labels = (ArrayList) labelLayouts.get(edge);
        // A new array is built on each call, empty for an edge without labels, so changing it does
        // not affect the stored labels.
        return labels == null ? new Port[0] : (Port[]) labels.toArray(new Port[labels.size()]);
    }

    public void addLabelLayout(Edge edge, Port label) {
        ArrayList labels = (ArrayList) labelLayouts.get(edge);
        if (labels == null) {
            labels = new ArrayList();
            labelLayouts.put(edge, labels);
        }
        labels.add(label);
        // Adding the same label twice lists it twice for the edge and makes the later edge its
        // owner.
        labelOwners.put(label, edge);
    }

    /** The edge the label layout belongs to. */
    public Edge getFeature(Port label) {
        // Null for a label layout never added through addLabelLayout.
        return (Edge) labelOwners.get(label);
    }
}
