/*
 * Chooses edges to split at a chain layer above a layer: the in-edges of a node, kept only when
 * neither end is a chain node.
 */
package app.layout.hierarchic.chain;

/**
 * Picks the edges that ChainRouter.connect splits at a chain layer inserted above a layer: the
 * in-edges of its nodes that touch no chain node.
 */
class ChainCallback {
    private final app.graph.NodeMap chainNodes;

    /**
     * The applier is not kept; only the chain node map is used.
     */
    ChainCallback(ChainLayoutApplier applier, app.graph.NodeMap chainNodes) {
        this.chainNodes = chainNodes;
    }

    app.graph.EdgeCursor edges(app.graph.Node node) {
        return node.inEdges();
    }

    boolean crosses(app.graph.Edge edge) {
        // An edge with a chain node at either end gives false and is not split.
        return !chainNodes.getBool(edge.source()) && !chainNodes.getBool(edge.target());
    }
}
