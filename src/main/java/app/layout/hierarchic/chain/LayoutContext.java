package app.layout.hierarchic.chain;

/**
 * Changes the layout items of the chain steps: marks same-layer edges and sets port constraints
 * in the edge data.
 */
class LayoutContext {
    private final LayoutDataProvider data;
    /** The edges marked as same-layer edges, in the order they were marked. */
    final app.graph.EdgeList sameLayerEdges = new app.graph.EdgeList();

    LayoutContext(LayoutDataProvider data) {
        this.data = data;
    }

    void markSameLayerEdge(app.graph.Edge edge) {
        sameLayerEdges.add(edge);
    }

    void clearPortConstraints(app.graph.Edge edge) {
        data.getEdgeData(edge).setPortConstraint(true, null);
        data.getEdgeData(edge).setPortConstraint(false, null);
    }

    void setPortConstraint(app.graph.Edge edge, boolean atSource, chart.label.PortConstraint constraint) {
        data.getEdgeData(edge).setPortConstraint(atSource, constraint);
    }
}
