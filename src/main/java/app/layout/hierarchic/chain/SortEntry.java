/*
 * Pairs an edge with a node and a mutable int index that starts at 0, all reached through static
 * accessors. setIndex returns the value it stores, so it can be used inside an expression. The
 * constructor that takes a token only delegates to the private one.
 */
package app.layout.hierarchic.chain;

class SortEntry {
    private final app.graph.Edge edge;
    private final app.graph.Node node;
    private int index;

    private SortEntry(app.graph.Edge edge, app.graph.Node node) {
        this.edge = edge;
        this.node = node;
    }

    static app.graph.Node node(SortEntry entry) {
        return entry.node;
    }

    static app.graph.Edge edge(SortEntry entry) {
        return entry.edge;
    }

    static int index(SortEntry entry) {
        return entry.index;
    }

    static int setIndex(SortEntry entry, int index) {
        entry.index = index;
        return index;
    }

    SortEntry(app.graph.Edge edge, app.graph.Node node, SortEntryToken token) {
        this(edge, node);
    }
}
