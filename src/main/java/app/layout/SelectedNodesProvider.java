/*
 * Answers for each node key whether it is in the view graph's selected nodes, reading the set anew
 * on every call.
 */
package app.layout;

import app.connector.routing.LayoutViewGraph;
import e.K.E;

/**
 * Data provider that tells for each node whether it is selected in the view graph.
 */
public class SelectedNodesProvider implements E {
    private final LayoutViewGraph graph;

    /** module: the module that installs the provider. */
    public SelectedNodesProvider(AbstractLayoutAlgorithm module, LayoutViewGraph graph) {
        // The module argument is not kept; only the graph is.
        this.graph = graph;
    }

    public Object get(Object node) {
        // Any key is accepted; one that is not in the set gives FALSE.
        return Boolean.valueOf(graph.selectedNodes.contains(node));
    }
}
