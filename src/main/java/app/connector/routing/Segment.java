/*
 * Immutable value tying a straight piece of a path to its owner and position, with its Line when
 * known.
 */
package app.connector.routing;

import app.geom.Line;

/**
 * A straight piece of an edge's path: its owner (the edge view), its index from the source
 * (negative counts back from the end) and its line, null when not known.
 */
class Segment {
    private final Object owner;
    private final int index;
    private final Line line;

    /**
     * The index is kept as given, so readers must handle both positive and negative positions.
     */
    Segment(Object owner, int index, Line line) {
        this.owner = owner;
        this.index = index;
        this.line = line;
    }

    Object getOwner() {
        return owner;
    }

    int getIndex() {
        return index;
    }

    Line getLine() {
        return line;
    }
}
