package app.layout;

import app.connector.routing.Kk;
import e.K.E;

/**
 * Data provider that tells for each node whether it is selected in the view graph.
 */
public class SelectedNodesProvider implements E {
    private final Kk graph;

    /** module: the module that installs the provider. */
    public SelectedNodesProvider(AbstractLayoutAlgorithm module, Kk graph) {
        this.graph = graph;
    }

    public Object get(Object node) {
        return Boolean.valueOf(graph.selectedNodes.contains(node));
    }
}
