/*
 * Tests that SegmentBuilder.arrange keeps overlapping horizontal segments apart by their summed
 * spacing, rounds positions up to the grid of its LayoutMetrics, and leaves unplaceable segments
 * at NaN. Compact mode lets segments that do not overlap share a position; without it they still
 * stack.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.graph.Graph;
import app.graph.Node;
import org.junit.Test;

public class SegmentBuilderTest {
    private final Graph graph = new Graph();
    private final Node n = graph.createNode();

    /**
     * Adds a self-loop segment from x1 to x2 with fixed spacing values and sets its lower bound.
     */
    private SegmentEntry add(SegmentBuilder b, double x1, double x2, double lower) {
        SegmentEntry s = b.addSegment(graph.createEdge(n, n), 2, 10, 4, 0, 3, x1, true, x2, true, false, 0);
        s.maxBound = lower;
        return s;
    }

    @Test
    public void keepsOverlappingSegmentsApart() {
        SegmentBuilder b = new SegmentBuilder(new LayoutMetrics(5), null);
        b.setCompact(true);
        SegmentEntry first = add(b, 0, 50, 1);
        SegmentEntry second = add(b, 40, 90, 1);
        SegmentEntry apart = add(b, 60, 90, 1);
        // With minBound 20 and maxBound 1 this segment gets no position and stays NaN.
        SegmentEntry bounded = add(b, 0, 90, 1);
        bounded.minBound = 20;
        b.arrange();
        // from bound 1 rounded up to the grid; distance 10 + thickness 2 + label space 3 = 15
        assertEquals(5, first.position, 0);
        assertEquals(20, second.position, 0);
        assertEquals(5, apart.position, 0);
        assertTrue(Double.isNaN(bounded.position));

        // setCompact is not called, so other sits 15 away even though 0–10 and 60–90 do not
        // overlap, unlike apart in compact mode.
        SegmentBuilder stacked = new SegmentBuilder(new LayoutMetrics(0), null);
        add(stacked, 0, 10, 0);
        SegmentEntry other = add(stacked, 60, 90, 0);
        stacked.arrange();
        assertEquals(15, other.position, 0);
    }
}
