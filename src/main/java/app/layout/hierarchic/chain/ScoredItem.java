/*
 * Pairs an item with a double key so that sorting orders the items by key, compared through
 * Comparators.
 */
package app.layout.hierarchic.chain;

final class ScoredItem implements Comparable {
    double key;
    Object item;

    ScoredItem(double key, Object item) {
        this.key = key;
        this.item = item;
    }

    public int compareTo(Object other) {
        return app.util.Comparators.compare(this.key, ((ScoredItem)other).key);
    }
}
