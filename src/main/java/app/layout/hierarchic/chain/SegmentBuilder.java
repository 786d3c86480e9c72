/*
 * Collects segments through addSegment or addSideSegment, places them all in one call to arrange,
 * and is then read back by edge. Base offset, compact mode and reference value must be set before
 * arrange, and callers set bounds and extraOffset on the returned SegmentEntry. Placement is
 * greedy in insertion order: an earlier segment keeps its place and later ones move around it.
 */
package app.layout.hierarchic.chain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Places parallel edge segments. Each segment starts at its bound on the node side (plus the base
 * offset and its extra offset) and moves away from the nodes until it keeps its distance,
 * thickness and label space from every segment already placed that it must avoid: in compact
 * mode the ones whose runs overlap, else all. A segment with no free place inside its bounds gets
 * position NaN.
 */
class SegmentBuilder {
    private final LayoutMetrics metrics;
    private final app.graph.NodeSet groups;
    private final List segments = new ArrayList();
    /**
     * Keyed by edge, so a second segment for the same edge hides the first from getSegment while
     * both stay in the list that arrange places.
     */
    private final Map byEdge = new HashMap();
    private double baseOffset;
    private boolean compact;
    private double referenceValue = Double.NaN;

    /**
     * Edges that groups maps to one non-null value may share a position.
     */
    SegmentBuilder(LayoutMetrics metrics, app.graph.NodeSet groups) {
        this.metrics = metrics;
        this.groups = groups;
    }

    void setBaseOffset(double baseOffset) {
        this.baseOffset = baseOffset;
    }

    void setCompact(boolean compact) {
        this.compact = compact;
    }

    /** Where segments without bounds start; NaN starts them at the base offset. */
    void setReferenceValue(double referenceValue) {
        this.referenceValue = referenceValue;
    }

    /**
     * The segment keeps the larger of both distances. With chamfer set, each end is cut by the
     * leg of a 45-degree bend of the given size.
     */
    SegmentEntry addSegment(app.graph.Edge edge, double thickness, double sourceDistance, double targetDistance, double lowerSpace, double upperSpace,
                            double end1, boolean low1, double end2, boolean low2, boolean chamfer, double bendSize) {
        // Example: bend size 10 on a grid of 5 gives 7.07, rounded up to 10. Without a grid the
        // leg stays 7.07.
        double leg = chamfer ? metrics.roundUp(bendSize / Math.sqrt(2d)) : 0d;
        SegmentEntry entry = new SegmentEntry(edge, thickness, Math.max(sourceDistance, targetDistance), lowerSpace, upperSpace, end1, low1, end2, low2, leg);
        segments.add(entry);
        byEdge.put(edge, entry);
        return entry;
    }

    /** A segment without label space, as edges between two nodes of one column have. */
    SegmentEntry addSideSegment(app.graph.Edge edge, double thickness, double sourceDistance, double targetDistance, double end1, boolean low1, double end2, boolean low2, boolean chamfer, double bendSize) {
        return addSegment(edge, thickness, sourceDistance, targetDistance, 0d, 0d, end1, low1, end2, low2, chamfer, bendSize);
    }

    SegmentEntry getSegment(app.graph.Edge edge) {
        return (SegmentEntry) byEdge.get(edge);
    }

    double getSegmentPosition(app.graph.Edge edge) {
        // Needs a segment to have been added for the edge. Gives NaN before arrange, or when the
        // segment found no place.
        return getSegment(edge).position;
    }

    /**
     * Places the segments in the order they were added. Segments with a minBound (a ceiling) move
     * down from it, with only a maxBound (a floor) up from it, without bounds up from the
     * reference value.
     */
    void arrange() {
        List placed = new ArrayList();
        for (int i = 0; i < segments.size(); i++) {
            SegmentEntry s = (SegmentEntry) segments.get(i);
            // A set minBound always means moving down, even when maxBound is set too.
            boolean up = s.minBound == Double.MAX_VALUE;
            double p;
            if (!up) {
                // Example: minBound 100, base offset 10 and extraOffset 5 give 85 as the start,
                // which is then rounded down to the grid.
                p = s.minBound - baseOffset - s.extraOffset;
            } else if (s.maxBound > -Double.MAX_VALUE) {
                p = s.maxBound + baseOffset + s.extraOffset;
            } else {
                p = Double.isNaN(referenceValue) ? baseOffset : referenceValue;
            }
            p = up ? metrics.roundUp(p) : metrics.roundDown(p);
            boolean moved = true;
            // Full passes repeat until one moves nothing, because a shift past one placed segment
            // can land on another that was checked earlier in the pass.
            while (moved) {
                moved = false;
                for (int k = 0; k < placed.size(); k++) {
                    SegmentEntry q = (SegmentEntry) placed.get(k);
                    Object group = groups == null ? null : groups.get(s.edge);
                    if ((compact && !s.overlaps(q)) || (group != null && group.equals(groups.get(q.edge)))) {
                        continue;
                    }
                    // Required centre distance: the larger distance plus half of each thickness.
                    // Example: distances 5 and 8 with thicknesses 2 and 4 give 8 + 3 = 11.
                    double gap = Math.max(s.distance, q.distance) + 0.5d * (s.thickness + q.thickness);
                    // The blocked zone is open, so p may equal below or above exactly. Example: q
                    // at 50 with no label space and a gap of 11 blocks 39 < p < 61, so an upward
                    // segment at 45 moves to 61.
                    double below = q.position - q.lowerSpace - s.upperSpace - gap;
                    double above = q.position + q.upperSpace + s.lowerSpace + gap;
                    if (p > below && p < above) {
                        p = up ? metrics.roundUp(above) : metrics.roundDown(below);
                        moved = true;
                    }
                }
            }
            // A segment pushed past its own bounds is not placed and keeps NaN, so it never blocks
            // later segments.
            if (p <= s.minBound && p >= s.maxBound) {
                s.position = p;
                placed.add(s);
            }
        }
    }
}
