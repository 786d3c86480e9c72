package app.graph;

import java.util.Collection;

/**
 * Cursor over a snapshot of items, so the graph may change while it runs.
 */
class ArrayCursor implements NodeCursor, EdgeCursor {
    private final Object[] items;
    private int index;

    ArrayCursor(Collection items) {
        this.items = items.toArray();
    }

    public boolean valid() {
        return index < items.length;
    }

    public void next() {
        index++;
    }

    public Object current() {
        return items[index];
    }

    public Node node() {
        return (Node) items[index];
    }

    public Edge edge() {
        return (Edge) items[index];
    }

    public int count() {
        return items.length;
    }
}
