/*
 * Record of one segment for SegmentBuilder. The constructor sorts the two end coordinates, trims
 * each by the chamfer, and derives a direction code from the sides on which the end nodes lie.
 * Bounds, extraOffset and position stay writable for the builder and its caller. overlaps compares
 * the untrimmed ends.
 */
package app.layout.hierarchic.chain;

/**
 * One segment of a SegmentBuilder: an edge's straight run between two ends, with its thickness,
 * distances and label space, and the position the builder gives it across that run. The source
 * fields belong to the end with the smaller coordinate; each end moves inward by the chamfer.
 */
class SegmentEntry {
    final app.graph.Edge edge;
    final double thickness;
    final double distance;
    final double lowerSpace;
    final double upperSpace;
    final double sourceBase;
    final double sourceEnd;
    final double targetBase;
    final double targetEnd;
    private final int direction;
    /** Set by arrange; NaN when no place within the bounds is free. */
    double position = Double.NaN;
    /** Positions stay at or below minBound and at or above maxBound; the nodes lie beyond them. */
    double minBound = Double.MAX_VALUE;
    double maxBound = -Double.MAX_VALUE;
    /** Kept between the bound and the segment; the chamfer by default. */
    double extraOffset;

    /**
     * A low flag tells that the node at that end lies on the side of smaller positions.
     */
    SegmentEntry(app.graph.Edge edge, double thickness, double distance, double lowerSpace, double upperSpace, double end1, boolean low1, double end2, boolean low2, double chamfer) {
        this.edge = edge;
        this.thickness = thickness;
        this.distance = distance;
        this.lowerSpace = lowerSpace;
        this.upperSpace = upperSpace;
        this.sourceBase = Math.min(end1, end2);
        this.targetBase = Math.max(end1, end2);
        // Example: ends 120 and 40 with chamfer 7 give sourceBase 40, targetBase 120, sourceEnd 47
        // and targetEnd 113.
        this.sourceEnd = sourceBase + chamfer;
        this.targetEnd = targetBase - chamfer;
        this.extraOffset = chamfer;
        // Ends at one side: 0 when they lie at smaller positions. Ends at both sides: 2 when the
        // end at the smaller side has the smaller coordinate.
        if (low1 == low2) {
            direction = low1 ? 0 : 2;
        } else {
            // Example: low1 true, end1 30 and end2 80 put the smaller coordinate at the low side,
            // which gives 2. With end1 90 the result is 0.
            direction = (low1 ? end1 < end2 : end2 < end1) ? 2 : 0;
        }
    }

    int getDirection() {
        return direction;
    }

    /** True when the runs of both segments share a coordinate. */
    boolean overlaps(SegmentEntry other) {
        // Touching runs count as overlapping: runs 0 to 10 and 10 to 20 share 10.
        return sourceBase <= other.targetBase && other.sourceBase <= targetBase;
    }
}
