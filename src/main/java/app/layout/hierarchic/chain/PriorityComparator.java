/*
 * Orders Item objects by their priority field through the shared Comparators helper.
 */
package app.layout.hierarchic.chain;

import java.util.Comparator;

class PriorityComparator implements Comparator {
    private final NetworkLayout owner;

    PriorityComparator(NetworkLayout owner) {
        this.owner = owner;
    }

    public int compare(Object obj, Object obj1) {
        Item a = (Item) obj;
        Item b = (Item) obj1;
        return app.util.Comparators.compare(a.priority, b.priority);
    }
}
