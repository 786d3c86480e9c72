/*
 * Pairs a fixed value with a priority that can be changed after construction.
 */
package app.layout.hierarchic.chain;

/**
 * A value of the network layout with the priority it is handled by.
 */
class Item {
    final Object value;
    int priority;

    Item(Object value, int priority) {
        this.value = value;
        this.priority = priority;
    }
}
