/*
 * Immutable value holding one edge's spacing settings. The constructor sets every field once, and
 * each field is read back through its own getter.
 */
package app.layout.hierarchic.chain;

/**
 * Spacing settings of one edge: the straight lengths kept at its start and end, the distance to
 * other edges, its minimal length, its bend size and its port side flags.
 */
class EdgeInsets {
    private final double startInset;
    private final double endInset;
    private final double minDistance;
    private final double minLength;
    /**
     * LayoutFlags.getBendSize reads this and gives 0 when the edge has no insets.
     * SegmentBuilder.addSegment turns a bend size into a chamfer leg of size divided by the square
     * root of 2, rounded up to the grid.
     */
    private final double bendSize;
    private final SideFlags sideFlags;

    EdgeInsets(double startInset, double endInset, double minDistance, double minLength, double bendSize, SideFlags sideFlags) {
        this.startInset = startInset;
        this.endInset = endInset;
        this.minDistance = minDistance;
        this.minLength = minLength;
        this.bendSize = bendSize;
        this.sideFlags = sideFlags;
    }

    double getStartInset() {
        return startInset;
    }

    double getEndInset() {
        return endInset;
    }

    double getMinDistance() {
        return minDistance;
    }

    double getMinLength() {
        return minLength;
    }

    double getBendSize() {
        return bendSize;
    }

    SideFlags getSideFlags() {
        return sideFlags;
    }
}
