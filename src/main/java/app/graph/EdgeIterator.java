/*
 * Forward cursor: check valid, read current, then call next.
 */
package app.graph;

/**
 * Cursor over the items of a list.
 */
public interface EdgeIterator {
    boolean valid();

    void next();

    Object current();
}
