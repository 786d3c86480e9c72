/*
 * Iterates over an array taken when the cursor is made, serving it as nodes, edges or plain
 * objects by casting the current item.
 */
package app.graph;

/**
 * Cursor over a snapshot of items, so the graph may change while it runs.
 */
class ArrayCursor implements NodeCursor, EdgeCursor {
    private final Object[] items;
    private int index;

    ArrayCursor(Object[] items) {
        this.items = items;
    }

    public boolean valid() {
        return index < items.length;
    }

    public void next() {
        index++;
    }

    public Object current() {
        // Reading past the end throws ArrayIndexOutOfBoundsException, so check valid first.
        return items[index];
    }

    public Node node() {
        return (Node) items[index];
    }

    public Edge edge() {
        return (Edge) items[index];
    }

    /**
     * Counts all items, not those left.
     */
    public int count() {
        return items.length;
    }
}
