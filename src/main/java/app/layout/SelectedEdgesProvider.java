package app.layout;

import app.connector.routing.Kk;
import e.K.E;
import e.K.b;

/**
 * Data provider that tells for each edge whether it is selected in the view graph.
 */
public class SelectedEdgesProvider implements E {
    private final Kk graph;

    /** module: the module that installs the provider. */
    public SelectedEdgesProvider(AbstractLayoutAlgorithm module, Kk graph) {
        this.graph = graph;
    }

    public Object get(Object edge) {
        return Boolean.valueOf(graph.g_50((b) edge).selected);
    }
}
