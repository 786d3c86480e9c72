/*
 * Answers whether an edge belongs to a fixed set of edges that is built once in the constructor.
 */
package app.layout.hierarchic.chain;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * The edges whose port sides are fixed elsewhere and must not be changed.
 */
class EdgeFilter {
    private final Set edges;

    EdgeFilter(Collection edges) {
        // The HashSet copy keeps later changes to the caller's collection out of the filter.
        this.edges = new HashSet(edges);
    }

    boolean contains(app.graph.Edge edge) {
        return edges.contains(edge);
    }
}
