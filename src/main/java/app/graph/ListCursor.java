/*
 * Holds one item and the links to the cells before and after it.
 */
package app.graph;

/**
 * A cell of an EdgeList: one item with links to the cells before and after it.
 */
public class ListCursor {
    Object info;
    /**
     * Null in the first cell.
     */
    ListCursor pred;
    /**
     * Null in the last cell.
     */
    ListCursor succ;

    ListCursor(Object info) {
        this.info = info;
    }

    public Object getInfo() {
        return info;
    }

    /** The next cell, or null at the end. */
    public ListCursor successor() {
        return succ;
    }

    /** The cell before, or null at the start. */
    public ListCursor pred() {
        return pred;
    }
}
