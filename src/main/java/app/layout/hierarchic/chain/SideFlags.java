/*
 * Immutable holder of one edge's three port side values, set once and read through one getter per
 * case.
 */
package app.layout.hierarchic.chain;

/**
 * Port side settings of an edge for three cases: next to a special node, between two nodes of one
 * layer, and otherwise. Zero means the edge is port-free in that case.
 */
class SideFlags {
    private final int specialEdge;
    private final int sameLayer;
    private final int other;

    SideFlags(int specialEdge, int sameLayer, int other) {
        this.specialEdge = specialEdge;
        this.sameLayer = sameLayer;
        this.other = other;
    }

    int specialEdgeValue() {
        return specialEdge;
    }

    int sameLayerValue() {
        return sameLayer;
    }

    int defaultValue() {
        return other;
    }
}
