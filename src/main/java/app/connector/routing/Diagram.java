/*
 * Extends the base graph so that each node carries a NodeShape and each edge an EdgeView. It
 * exposes these as the node layout, edge layout and label targets. Nodes must be LabelledNode and
 * edges ConnectorEdge, since the lookups cast to those types.
 */
package app.connector.routing;

import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import chart.label.EdgeLabelTarget;
import chart.label.LabelTarget;
import chart.label.LayoutContext;

import java.awt.Rectangle;

/**
 * The view graph: labelled nodes with their shapes and connector edges with their views.
 */
class Diagram extends app.graph.Graph {
    /** Creates a node drawn by the given shape. */
    LabelledNode createNode(NodeShape shape) {
        return new LabelledNode(this, shape);
    }

    NodeShape getNodeView(Object node) {
        return ((LabelledNode) node).label;
    }

    EdgeView getEdgeView(Object edge) {
        return ((ConnectorEdge) edge).dependent;
    }

    /** @return the layout of the node's shape, from its upper-left corner */
    public LayoutContext getNodeInfo(Object node) {
        NodeShape s = getNodeView(node);
        // The shape is placed by its centre, so half its size is subtracted: a 40 by 30 shape
        // centred at (100, 50) gives (80, 35, 40, 30).
        return new LayoutContext(s.getX() - s.width / 2, s.getY() - s.height / 2, s.width, s.height);
    }

    public chart.label.EdgeLayout getEdgeInfo(Object edge) {
        return getEdgeView(edge);
    }

    public LabelTarget[] getNodeArray(Object node) {
        return getNodeView(node).labelTargets;
    }

    public EdgeLabelTarget[] getEdgeArray(Object edge) {
        return getEdgeView(edge).labelTargets;
    }

    /** @return the bounds of all node shapes and edge paths, empty for an empty diagram */
    Rectangle getBounds() {
        // A negative size marks the rectangle as empty, so Rectangle.add takes the first bounds as
        // they are rather than including the origin. An empty diagram returns this rectangle
        // unchanged.
        Rectangle r = new Rectangle(0, 0, -1, -1);
        for (NodeCursor nc = nodes(); nc.valid(); nc.next()) {
            getNodeView(nc.node()).unionBounds(r);
        }
        for (EdgeCursor ec = edges(); ec.valid(); ec.next()) {
            getEdgeView(ec.edge()).unionPathBounds(r);
        }
        return r;
    }
}
