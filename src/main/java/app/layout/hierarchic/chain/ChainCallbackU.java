/*
 * Takes the out-edges of a node instead of the in-edges, for a chain layer below; the crossing
 * test is inherited.
 */
package app.layout.hierarchic.chain;

/**
 * ChainCallback for a chain layer inserted below a layer: picks out-edges.
 */
class ChainCallbackU extends ChainCallback {
    ChainCallbackU(ChainLayoutApplier applier, app.graph.NodeMap chainNodes) {
        super(applier, chainNodes);
    }

    /**
     * Only the direction of edges changes; crosses still rejects edges touching a chain node.
     */
    app.graph.EdgeCursor edges(app.graph.Node node) {
        return node.outEdges();
    }
}
