/*
 * Answers for each edge key whether the view graph marks it selected, reading the view anew on
 * every call.
 */
package app.layout;

import app.connector.routing.LayoutViewGraph;
import e.K.E;
import e.K.b;

/**
 * Data provider that tells for each edge whether it is selected in the view graph.
 */
public class SelectedEdgesProvider implements E {
    private final LayoutViewGraph graph;

    /** module: the module that installs the provider. */
    public SelectedEdgesProvider(AbstractLayoutAlgorithm module, LayoutViewGraph graph) {
        // The module argument is not kept; only the graph is.
        this.graph = graph;
    }

    public Object get(Object edge) {
        // Keys of another type make the cast fail; Boolean.valueOf gives the shared TRUE and FALSE
        // objects.
        return Boolean.valueOf(graph.getEdgeView((b) edge).selected);
    }
}
