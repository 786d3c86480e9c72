/*
 * Holds per-edge label data for rerouting: the labelled segments, and parallel arrays indexed by
 * label number that give each label's segment and whether it is relative. A separate map, changed
 * through setSide, links a segment index to a side.
 */
package app.layout.routing;

import app.layout.PortSide;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The label segments of an edge path (those routed again), the segment each label lies on, whether
 * a label moves with its segment (relative) or keeps its place, and a side stored per segment.
 */
class PortStubs {
    private final ArrayList labelSegments;
    /**
     * Indexed by label number and kept as passed, not copied; a label number outside the array's
     * length throws ArrayIndexOutOfBoundsException.
     */
    private final int[] segmentOfLabel;
    private final boolean[] relative;
    private final HashMap sides = new HashMap();

    PortStubs(ArrayList labelSegments, int[] segmentOfLabel, boolean[] relative) {
        this.labelSegments = labelSegments;
        this.segmentOfLabel = segmentOfLabel;
        this.relative = relative;
    }

    ArrayList getLabelSegments() {
        return labelSegments;
    }

    int getSegmentOfLabel(int label) {
        return segmentOfLabel[label];
    }

    boolean isRelative(int label) {
        return relative[label];
    }

    /** The side stored for the segment, or null. */
    PortSide getSide(int segment) {
        // The segment index is boxed as an Integer key; calling setSide again for the same segment
        // replaces the earlier side.
        return (PortSide) sides.get(Integer.valueOf(segment));
    }

    void setSide(int segment, PortSide side) {
        sides.put(Integer.valueOf(segment), side);
    }
}
