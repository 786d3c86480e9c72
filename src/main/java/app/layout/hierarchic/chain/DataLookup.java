/*
 * Serves layout data by looking nodes up in one map and edges in another and casting the result;
 * an unmapped item yields whatever the map returns for it.
 */
package app.layout.hierarchic.chain;

final class DataLookup implements LayoutDataProvider {
    app.graph.NodeMap nodeMap;
    app.graph.EdgeMap edgeMap;

    public DataLookup(app.graph.NodeMap nodeMap, app.graph.EdgeMap edgeMap) {
        this.nodeMap = nodeMap;
        this.edgeMap = edgeMap;
    }

    public EdgeLayoutData getEdgeData(app.graph.Edge edge) {
        return (EdgeLayoutData)this.edgeMap.get(edge);
    }

    public NodeLayoutData getNodeData(app.graph.Node node) {
        return (NodeLayoutData)this.nodeMap.get(node);
    }
}
