/*
 * Gathers the chains of a laid-out graph by chain id and keeps node layer numbers in step with a
 * layer sequence. The constructor walks all nodes once, so nodes added to the graph later are not
 * in any chain. updateLayers writes each node's layer index from the sequence, and normalizeLayers
 * drops chain layers left empty.
 */
package app.layout.hierarchic.chain;

import java.util.HashMap;

/**
 * Chain data of the layers: the graph, the chains by id, and the layer numbers of the nodes;
 * LayerPairKey names it as owner.
 */
class ChainLayerData {
    final chart.label.LayoutGraph graph;
    private final LayoutDataProvider provider;
    /**
     * Chain id to ChainInfo; filled only by the constructor.
     */
    private final HashMap chains = new HashMap();

    /** Gathers every node with a chain id into the chain of that id, which takes its path. */
    ChainLayerData(chart.label.LayoutGraph graph, LayoutDataProvider provider) {
        this.graph = graph;
        this.provider = provider;
        for (app.graph.NodeCursor nc = graph.nodes(); nc.valid(); nc.next()) {
            NodeLayoutData nodeData = provider.getNodeData(nc.node());
            // Nodes with no layout data or no chain id belong to no chain.
            if (nodeData != null && nodeData.getChainId() != null) {
                ChainInfo info = (ChainInfo) chains.get(nodeData.getChainId());
                if (info == null) {
                    // The first node met with an id gives the chain its path; later nodes of that
                    // id do not change it.
                    info = new ChainInfo(nodeData.getChainPath());
                    chains.put(nodeData.getChainId(), info);
                }
                info.addNode(nc.node());
            }
        }
    }

    /** The chain of id; null when there is none. */
    ChainInfo getChainInfo(Object id) {
        return (ChainInfo) chains.get(id);
    }

    /** Gives every node of the layers the index of its layer. */
    void updateLayers(LayerSequence layers) {
        // Node data must be NodeLayerData, or the cast fails.
        for (int i = 0; i < layers.size(); i++) {
            for (app.graph.NodeCursor nc = layers.getLayer(i).getNodes().cursor(); nc.valid(); nc.next()) {
                ((NodeLayerData) provider.getNodeData(nc.node())).layer = i;
            }
        }
    }

    /** Drops the chain layers (types 2 and 3) that hold no node. */
    void normalizeLayers(LayerSequence layers) {
        // Walks from the top index down, so a removal does not shift layers still to be visited;
        // with empty chain layers at 1 and 2, layer 2 goes first and then 1.
        for (int i = layers.size() - 1; i >= 0; i--) {
            LayerSpec layer = layers.getLayer(i);
            if ((layer.getType() == 2 || layer.getType() == 3) && layer.getNodes().isEmpty()) {
                ((LayerSequenceImpl) layers).removeLayer(i);
            }
        }
    }
}
