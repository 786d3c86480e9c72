/*
 * Builds a key for an edge at a node from the edge's group at that end and whether the opposite
 * node lies in a lower or higher layer, so edges leaving in the same group and direction get equal
 * keys. Edges with no group or no layer span get no key.
 */
package app.layout.hierarchic.chain;

/**
 * Chain keys of the edges at a node: edges with the same group at the node that lead to the same
 * side share a key.
 */
final class ChainKeyFactory {
    private ChainKeyFactory() {
    }

    /**
     * Null for an edge with no group at node (the graph's SOURCE_GROUP provider at its source,
     * TARGET_GROUP at its target) and for an edge within node's layer.
     */
    static ChainKey createKey(app.graph.Node node, app.graph.Edge edge, LayoutDataProvider provider) {
        // Compares the edge's source with node, so a self-loop reads the source group; its span is
        // 0 anyway.
        app.graph.NodeSet groups = edge.getGraph().getDataProvider(edge.source() == node ? ChainKeys.SOURCE_GROUP : ChainKeys.TARGET_GROUP);
        Object group = groups == null ? null : groups.get(edge);
        // Node in layer 3 and opposite node in layer 2 give span -1.
        int span = provider.getNodeData(edge.opposite(node)).getLayer() - provider.getNodeData(node).getLayer();
        if (group == null || span == 0) {
            return null;
        }
        // The inner key holds the group and whether span is negative, TRUE for span -1; the outer
        // adds the node, so keys at different nodes never match.
        return new ChainKey(node, new ChainKey(group, Boolean.valueOf(span < 0)));
    }
}
