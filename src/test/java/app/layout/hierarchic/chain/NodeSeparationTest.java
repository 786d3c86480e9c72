/*
 * Tests two static NodeSeparation helpers. computeBound reads a node's port points from the graph
 * and the port constraints from its edges' layout data. With the last flag true it returns the
 * smallest port x it picks, and with false the largest. needsSeparation compares the horizontal
 * extents of two nodes, widened by spacing, side sizes or port gaps, and depends on the marks held
 * in a LayerCache.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.*;

import app.geom.ChartScale;
import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import chart.label.LayoutGraph;
import chart.label.PortConstraint;
import org.junit.Test;

public class NodeSeparationTest {
    @Test
    public void computeBoundGivesExtremePortXOfTheSide() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode(), o = g.createNode();
        // north and up leave n and in enters it, so their source and target points, respectively,
        // are n's ports.
        Edge north = g.createEdge(n, o), up = g.createEdge(n, o), in = g.createEdge(o, n);
        g.setSourcePoint(north, new Point(24, 25));
        g.setSourcePoint(up, new Point(-5, 10));
        g.setTargetPoint(in, new Point(20, 25));
        TestData dp = new TestData();
        app.graph.EdgeList cells = new app.graph.EdgeList();
        cells.add(north);
        cells.add(up);
        cells.add(in);
        dp.nodes.put(n, new NodeLayerData((byte) 0, 0, 0, cells, new chart.label.NodeSizes()));
        // Only north carries a constraint, of type 1.
        dp.edges.put(north, OrderingsTest.edge(0, PortConstraint.create((byte) 1, false), null));
        dp.edges.put(up, OrderingsTest.edge(0, null, null));
        dp.edges.put(in, OrderingsTest.edge(0, null, null));
        // Top: the north port whatever its y, the port with negative y.
        assertEquals(-20, NodeSeparation.computeBound(n, g, true, dp, true), 0);
        assertEquals(9, NodeSeparation.computeBound(n, g, true, dp, false), 0);
        // The in-edge's target port counts for the top whatever its y, and for the bottom by its y.
        g.setTargetPoint(in, new Point(27, 25));
        assertEquals(12, NodeSeparation.computeBound(n, g, true, dp, false), 0);
        assertEquals(12, NodeSeparation.computeBound(n, g, false, dp, false), 0);
        assertEquals(-20, NodeSeparation.computeBound(n, g, false, dp, true), 0);
        // A south constraint beats negative y; the minimum starts at 0.
        dp.edges.put(up, OrderingsTest.edge(0, PortConstraint.create((byte) 2, false), null));
        assertEquals(0, NodeSeparation.computeBound(n, g, true, dp, true), 0);
    }

    @Test
    public void needsSeparationOnlyForMarkedNodesApart() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(), b = g.createNode();
        // Both nodes are 20 wide and 10 high, and a stays at x 0.
        g.setLayout(a, new ChartScale(20, 10));
        g.setLayout(b, new ChartScale(20, 10));
        g.setLayout(a, new Point(0, 0));
        TestData dp = new TestData();
        dp.nodes.put(a, OrderingsTest.data(1, 0, 0));
        NodeLayerData db = OrderingsTest.data(1, 0, 0);
        dp.nodes.put(b, db);
        app.graph.NodeMap marked = new app.graph.NodeMap();
        marked.set(a, Boolean.TRUE);
        marked.set(b, Boolean.TRUE);
        // Both nodes are marked, and the cache spacing is 10.
        LayerCache cache = new LayerCache(marked, 10);
        // First spans -10 to 30 with the cache spacing: half-open, so 30 is apart and 29 overlaps.
        g.setLayout(b, new Point(30, 0));
        assertTrue(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        assertFalse(NodeSeparation.needsSeparation(g, dp, a, null, false, cache));
        g.setLayout(b, new Point(29, 0));
        assertFalse(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        // The second is not widened: it may end where the first's padding begins.
        g.setLayout(b, new Point(-30, 0));
        // b spans -30 to -10, so it just touches a's widened start.
        assertTrue(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        // Side sizes widen each node.
        db.getNodeSizes().right = 1;
        // A right size of 1 makes b end at -9, inside a's padding.
        assertFalse(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        // Type 0 nodes use the larger port gap (10 without a port layout) instead of the spacing.
        dp.nodes.put(a, OrderingsTest.data(0, 0, 0));
        dp.nodes.put(b, db = OrderingsTest.data(0, 0, 0));
        db.portLayout = new PortLayout(15);
        // The gaps are 10 for a and 15 for b, and the larger widens a to -15 to 35, which overlaps
        // b at -30 to -10. With a port layout of 5 the larger gap is a's 10, so b is apart again.
        assertFalse(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        db.portLayout = new PortLayout(5);
        assertTrue(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        // An unmarked node needs none, unless it is free (type 0) and free nodes are allowed.
        marked.set(b, null);
        assertFalse(NodeSeparation.needsSeparation(g, dp, a, b, false, cache));
        assertTrue(NodeSeparation.needsSeparation(g, dp, a, b, true, cache));
        dp.nodes.put(b, OrderingsTest.data(1, 0, 0));
        assertFalse(NodeSeparation.needsSeparation(g, dp, a, b, true, cache));
    }
}
