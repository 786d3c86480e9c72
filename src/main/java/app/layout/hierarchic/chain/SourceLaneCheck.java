/*
 * Wraps the graph's SOURCE_LANE provider so edges can be asked one by one whether they are marked.
 */
package app.layout.hierarchic.chain;

/**
 * Tells the edges whose dummies go to the lane of their source, as the graph's SOURCE_LANE
 * provider marks them.
 */
final class SourceLaneCheck {
    private final app.graph.NodeSet marked;

    private SourceLaneCheck(app.graph.NodeSet marked) {
        this.marked = marked;
    }

    /** Null when the graph has no such provider. */
    static SourceLaneCheck of(chart.label.LayoutGraph graph) {
        // A graph without the provider yields null rather than a check, so callers must test the
        // result for null before calling test.
        app.graph.NodeSet marked = graph.getDataProvider(ChainKeys.SOURCE_LANE);
        return marked == null ? null : new SourceLaneCheck(marked);
    }

    boolean test(app.graph.Edge edge) {
        return marked.getBool(edge);
    }
}
