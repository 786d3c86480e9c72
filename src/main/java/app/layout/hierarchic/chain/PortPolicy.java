/*
 * Policy that says whether fixed port spacing applies, how many ports a node has and what that
 * spacing is.
 */
package app.layout.hierarchic.chain;

/**
 * Decides whether a node's ports are spread at a fixed spacing.
 */
interface PortPolicy {
    boolean isEnabled();

    /**
     * The number of ports the node has in the graph.
     */
    int portCount(app.graph.Node node, chart.label.LayoutGraph graph);

    double spacing();
}
