/*
 * Keeps items in ListCursor cells linked both ways, with head, tail and size updated together on
 * every add and remove. Cursors work on an array copy, so the list can change while one runs.
 */
package app.graph;

/**
 * Doubly linked list of items (edges, points or any object) held in cells.
 */
public class EdgeList {
    private ListCursor head;
    private ListCursor tail;
    private int size;

    /** Appends item in a new cell at the end. */
    public void add(Object item) {
        ListCursor cell = new ListCursor(item);
        // The new cell links back to the old tail; on an empty list it also becomes the head.
        cell.pred = tail;
        if (tail == null) {
            head = cell;
        } else {
            tail.succ = cell;
        }
        tail = cell;
        size++;
    }

    /** Appends the items of other in their order. */
    public void addAll(EdgeList other) {
        for (ListCursor cell = other.head; cell != null; cell = cell.succ) {
            add(cell.info);
        }
    }

    /** Unlinks cell from this list and returns its item. */
    public Object removeCell(ListCursor cell) {
        // The cell must belong to this list; its neighbours, or head and tail at the ends, are
        // relinked around it, while the removed cell keeps its own links.
        if (cell.pred == null) {
            head = cell.succ;
        } else {
            cell.pred.succ = cell.succ;
        }
        if (cell.succ == null) {
            tail = cell.pred;
        } else {
            cell.succ.pred = cell.pred;
        }
        size--;
        return cell.info;
    }

    public Object popFirst() {
        // On an empty list head is null, so this throws NullPointerException, as do popLast, first
        // and last.
        return removeCell(head);
    }

    public Object popLast() {
        return removeCell(tail);
    }

    public void clear() {
        // Drops the ends only; the cells themselves stay linked to each other.
        head = null;
        tail = null;
        size = 0;
    }

    /** Turns the order of the items around. */
    public void reverse() {
        // After each swap cell.pred holds the old successor, so stepping to pred walks forward
        // through the original order.
        for (ListCursor cell = head; cell != null; cell = cell.pred) {
            ListCursor next = cell.succ;
            cell.succ = cell.pred;
            cell.pred = next;
        }
        ListCursor first = head;
        head = tail;
        tail = first;
    }

    public ListCursor firstCell() {
        return head;
    }

    public ListCursor lastCell() {
        return tail;
    }

    public Object first() {
        return head.info;
    }

    public Object last() {
        return tail.info;
    }

    /** The item at index, counted from the first. */
    public Object get(int index) {
        ListCursor cell = head;
        // Walks index cells from the head, so cost grows with index; an index at or past size runs
        // off the end and throws NullPointerException.
        for (int i = 0; i < index; i++) {
            cell = cell.succ;
        }
        return cell.info;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /** Cursor over the items as they are now. */
    public EdgeIterator cursor() {
        return new ArrayCursor(toArray());
    }

    Object[] toArray() {
        Object[] items = new Object[size];
        int i = 0;
        for (ListCursor cell = head; cell != null; cell = cell.succ) {
            items[i++] = cell.info;
        }
        return items;
    }
}
