/*
 * Keeps the per-edge maps a router consults while splitting edges into pieces: each edge's
 * representative, whether it is routed, the original edge of each piece, its style, and the port
 * candidates and constraints at each end. Dummy nodes and edges are created directly in the shared
 * graph, so every piece is a real graph element. All maps are keyed by edge, and getters return
 * whatever was last set for that edge.
 */
package app.layout.routing;

import app.geom.ChartScale;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import chart.label.LayoutGraph;
import chart.label.PortConstraint;
import java.util.Collection;

/**
 * Routing state of the edges of a graph: representative of each edge (itself unless set), which
 * edges are routed (active), dummy nodes and edges standing for pieces, the original edge of each
 * piece, edge styles, and port candidates and constraints at each end.
 */
class RouteState {
    private final LayoutGraph graph;
    private final EdgeMap representatives = new EdgeMap();
    private final EdgeMap active = new EdgeMap();
    private final EdgeMap originals = new EdgeMap();
    private final EdgeMap styles = new EdgeMap();
    // candidates at source, candidates at target, constraint at source, constraint at target
    private final EdgeMap[] ends = {new EdgeMap(), new EdgeMap(), new EdgeMap(), new EdgeMap()};

    RouteState(LayoutGraph graph) {
        this.graph = graph;
    }

    Object getRepresentative(Edge edge) {
        Object representative = representatives.get(edge);
        // An edge with no stored representative stands for itself, so the result can always serve
        // as a key for the edge's group.
        return representative != null ? representative : edge;
    }

    void setRepresentative(Edge edge, Object representative) {
        representatives.set(edge, representative);
    }

    boolean isActive(Edge edge) {
        // Reads the flag through the map's getBool; setActive stores it for that single edge only.
        return active.getBool(edge);
    }

    void setActive(Edge edge, boolean value) {
        active.setBool(edge, value);
    }

    /** A node of no size at the point. */
    Node createDummyNode(Point point) {
        Node node = graph.createNode();
        // Size is set before location. With zero width and height, the node's upper-left corner
        // and its centre both lie at the point. Edge end points, which are kept relative to the
        // centre, therefore land exactly there.
        graph.setLayout(node, new ChartScale(0.0, 0.0));
        graph.setLayout(node, point);
        return node;
    }

    Edge createDummyEdge(Node source, Node target) {
        // Creates the edge in the graph itself; linking it to an original edge needs a separate
        // call to setOriginalEdge.
        return graph.createEdge(source, target);
    }

    /**
     * Returns what setOriginalEdge stored for the piece, cast to Edge.
     */
    Edge getOriginalEdge(Edge piece) {
        return (Edge) originals.get(piece);
    }

    void setOriginalEdge(Edge piece, Edge original) {
        originals.set(piece, original);
    }

    EdgeStyle getStyle(Edge edge) {
        return (EdgeStyle) styles.get(edge);
    }

    void setStyle(Edge edge, EdgeStyle style) {
        styles.set(edge, style);
    }

    Collection getPortCandidates(Edge edge, boolean atSource) {
        return (Collection) ends[atSource ? 0 : 1].get(edge);
    }

    void setPortCandidates(Edge edge, Collection candidates, boolean atSource) {
        ends[atSource ? 0 : 1].set(edge, candidates);
    }

    PortConstraint getPortConstraint(Edge edge, boolean atSource) {
        // Constraints use slots 2 and 3 of ends, while candidates use 0 and 1, so the two kinds
        // never overwrite each other.
        return (PortConstraint) ends[atSource ? 2 : 3].get(edge);
    }

    void setPortConstraint(Edge edge, PortConstraint constraint, boolean atSource) {
        ends[atSource ? 2 : 3].set(edge, constraint);
    }
}
