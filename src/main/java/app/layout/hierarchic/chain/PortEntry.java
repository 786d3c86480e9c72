/*
 * Immutable record that the layer-level LayoutContext.connect returns for each split edge. It lets
 * later steps find the edge, the node it left, the new dummy and the chain layer that holds the
 * dummy.
 */
package app.layout.hierarchic.chain;

/**
 * An edge split at a chain layer: its end at node was moved onto dummy in layer.
 */
class PortEntry {
    final app.graph.Edge edge;
    final app.graph.Node node;
    final app.graph.Node dummy;
    final LayerSpec layer;

    PortEntry(app.graph.Edge edge, app.graph.Node node, app.graph.Node dummy, LayerSpec layer) {
        this.edge = edge;
        this.node = node;
        this.dummy = dummy;
        this.layer = layer;
    }
}
