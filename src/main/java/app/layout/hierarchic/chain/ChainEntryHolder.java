/*
 * Returns a split edge's end from its dummy to its node and removes the dummy.
 */
package app.layout.hierarchic.chain;

/**
 * Undoes a split edge: its end goes back to the node and the dummy is removed with its link.
 */
class ChainEntryHolder implements ChainFinalizer {
    private final PortEntry entry;

    ChainEntryHolder(PortEntry entry) {
        this.entry = entry;
    }

    public void finish(chart.label.LayoutGraph graph) {
        // Done before removal, so the dummy is free of this edge when it goes.
        LayoutContext.moveEnd(entry.edge, entry.dummy, entry.node);
        LayoutContext.removeDummy(entry.layer, entry.dummy);
    }
}
