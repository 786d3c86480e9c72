/*
 * Tests SegmentPlanner, which reads a point list as traces through a horizontal band, here y 0 to
 * 100, and places chain nodes at the x positions where those traces pass. assignNodes takes an
 * optional first, middle and last node, centres each on a trace, sets its width to the value given
 * to the planner, records it in the used set, and bends the node's in-edges so they end at the new
 * x. The last flag decides whether a lone first node picks the trace nearest its neighbour.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import chart.label.LayoutGraph;
import java.util.HashSet;
import org.junit.Test;

public class SegmentPlannerTest {
    private final LayoutGraph graph = new LayoutGraph();

    /** Band 0..100: one trace across both bounds (x 10), one entering from above (x 40), one inside (x 60). */
    private SegmentPlanner planner() {
        // Consecutive points form the traces; (0, -50) to (20, 150) meets y 0 at x 5 and y 100 at
        // x 15, and the node placed on it lands at 10.
        EdgeList points = new EdgeList();
        points.add(new Point(0, -50));
        points.add(new Point(20, 150));
        points.add(new Point(40, 50));
        points.add(new Point(60, 60));
        return new SegmentPlanner(graph, points, 0, 100, 8);
    }

    @Test
    public void placesNodesOnTraces() {
        SegmentPlanner planner = planner();
        // Counts the three traces of the fixture.
        assertEquals(3, SegmentPlanner.traceCount(planner));
        Node first = graph.createNode();
        Node middle = graph.createNode();
        Node last = graph.createNode();
        Node above = graph.createNode();
        Edge in = graph.createEdge(above, first);
        // Collects every node assignNodes placed.
        HashSet used = new HashSet();
        SegmentPlanner.assignNodes(planner, first, middle, last, used, graph.createEdge(first, last), 3, false);
        assertEquals(10, graph.getCenterX(first), 1e-9);
        assertEquals(40, graph.getCenterX(middle), 1e-9);
        assertEquals(60, graph.getCenterX(last), 1e-9);
        assertEquals(8, graph.getWidth(last), 0);
        assertTrue(used.contains(first) && used.contains(middle) && used.contains(last));
        // the in-edge of first steps over from its source at x 15 to end at x 10
        assertEquals(10, graph.getTargetPoint(in).x, 1e-9);
        assertEquals(new Point(15, 15), graph.bendPoints(in).first());
        assertEquals(new Point(10, 15), graph.bendPoints(in).last());
    }

    @Test
    public void choosesTraces() {
        // a lone middle node takes a trace crossing both bounds
        Node middle = graph.createNode();
        // With first and last null, only middle is placed.
        SegmentPlanner.assignNodes(planner(), null, middle, null, new HashSet(), graph.createEdge(middle, middle), 1, false);
        assertEquals(10, graph.getCenterX(middle), 1e-9);
        // a dip into the band and back out below counts as crossing both, placed at its inside point
        EdgeList dip = new EdgeList();
        dip.add(new Point(0, -10));
        dip.add(new Point(30, 50));
        dip.add(new Point(20, -10));
        SegmentPlanner.assignNodes(new SegmentPlanner(graph, dip, 0, 100, 8), null, middle, null, new HashSet(), graph.createEdge(middle, middle), 1, false);
        assertEquals(30, graph.getCenterX(middle), 1e-9);

        // with more crossing traces than nodes, first goes to the one nearest its neighbour
        Node neighbour = graph.createNode();
        graph.setLayout(neighbour, new Point(30, -100));
        Node first = graph.createNode();
        graph.createEdge(neighbour, first);
        // neighbour sits at x 30: with true, first takes x 40 (distance 10) over x 10 (distance
        // 20); with false it takes the crossing trace at 10.
        SegmentPlanner.assignNodes(planner(), first, null, null, new HashSet(), graph.createEdge(first, middle), 1, true);
        assertEquals(40, graph.getCenterX(first), 1e-9);
        SegmentPlanner.assignNodes(planner(), first, null, null, new HashSet(), graph.createEdge(first, middle), 1, false);
        assertEquals(10, graph.getCenterX(first), 1e-9);
    }
}
