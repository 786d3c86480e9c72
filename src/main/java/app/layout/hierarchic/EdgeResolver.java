/*
 * Maps a layout edge to the edge its layout data names, or to itself when there is none.
 */
package app.layout.hierarchic;

import app.graph.Edge;
import app.layout.hierarchic.chain.LayoutDataProvider;

/**
 * Finds the edge that a layout edge stands for.
 */
public final class EdgeResolver {
    private EdgeResolver() {
    }

    /** The associated edge in edge's layout data, or edge itself when there is none. */
    public static Edge resolve(Edge edge, LayoutDataProvider data) {
        // Edges with no layout data, or whose data names no associated edge, both end with null
        // here.
        Edge associated = data.getEdgeData(edge) == null ? null : data.getEdgeData(edge).getAssociatedEdge();
        // So the result is never null for a non-null edge.
        return associated == null ? edge : associated;
    }
}
