/*
 * Narrows the item cursor so its current item can be read as an Edge.
 */
package app.graph;

/**
 * Cursor over edges.
 */
public interface EdgeCursor extends EdgeIterator {
    Edge edge();
}
