/*
 * Runs after layering. It writes each node's place within its layer into that node's
 * NodeLayerData, and gives its data provider to comparators through the static accessor.
 */
package app.layout.hierarchic.chain;

/**
 * Runs after the layers are final; its comparators read layout data through it.
 */
class LayerPostProcessor {
    private final LayoutDataProvider dataProvider;

    LayerPostProcessor(LayoutDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    static LayoutDataProvider dataProvider(LayerPostProcessor owner) {
        return owner.dataProvider;
    }

    /** Numbers the nodes of each layer by their place in it. */
    void process(LayerSequence layers) {
        // position restarts at 0 for each layer, so a layer holding a, b, c gives them 0, 1 and 2
        // in list order.
        for (int i = 0; i < layers.size(); i++) {
            int position = 0;
            // The cast needs every node's data to be a NodeLayerData, which includes NodeOffset.
            for (app.graph.NodeCursor nc = layers.getLayer(i).getNodes().cursor(); nc.valid(); nc.next()) {
                ((NodeLayerData) dataProvider.getNodeData(nc.node())).position = position++;
            }
        }
    }
}
