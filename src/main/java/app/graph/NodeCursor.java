/*
 * Cursor over nodes that also reports how many it runs over.
 */
package app.graph;

/**
 * Cursor over nodes.
 */
public interface NodeCursor extends EdgeIterator {
    Node node();

    /** Number of nodes the cursor runs over. */
    int count();
}
