package app.layout.hierarchic.chain;

/**
 * Per-layer settings shared by the steps: the marked nodes and the spacing between nodes.
 */
class LayerCache {
    private final app.graph.NodeSet markedNodes;
    private final double spacing;

    LayerCache(app.graph.NodeSet markedNodes, double spacing) {
        this.markedNodes = markedNodes;
        this.spacing = spacing;
    }

    app.graph.NodeSet getMarkedNodes() {
        return this.markedNodes;
    }

    double getSpacing() {
        return this.spacing;
    }
}
