/*
 * Lookup of the layout data attached to a node or an edge, read by the routing and comparator code
 * here.
 */
package app.layout.hierarchic.chain;

public interface LayoutDataProvider {
    NodeLayoutData getNodeData(app.graph.Node node);

    EdgeLayoutData getEdgeData(app.graph.Edge edge);
}
