package app.layout.hierarchic.chain;

/**
 * Looks up per-node and per-edge layout data.
 */
public interface LayoutDataProvider {
    NodeLayoutData nodeData(app.graph.Node node);

    EdgeLayoutData edgeData(app.graph.Edge edge);
}
