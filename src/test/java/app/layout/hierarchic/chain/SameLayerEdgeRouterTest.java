/*
 * Tests SameLayerEdgeRouter, which takes edges whose two ends share a layer out of the graph,
 * routes them as horizontal segments beside their nodes, and puts them back. All tests share one
 * LayoutGraph, one TestData holding node and edge layer data, and a LayoutContext over that data
 * that the router also writes to. Helpers build one-layer stubs so the router's per-layer methods
 * run without a full layering. The place helper follows the call order the router needs: create
 * segments, let the SegmentBuilder arrange them, then place the edge ends at the assigned
 * positions.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.geom.Profile;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import app.layout.EdgeRoute;
import chart.label.LayoutGraph;
import chart.label.PortConstraint;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;

public class SameLayerEdgeRouterTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final TestData data = new TestData();
    /**
     * The router is given this same context, and its sameLayerEdges list is checked to match the
     * router's own.
     */
    private final LayoutContext context = new LayoutContext(data);

    private SameLayerEdgeRouter router(LayerCache cache) {
        // Grid 0 and an empty EdgeFilter, so the port handler holds back no edge; the cache may be
        // null for tests that only call the bounds and profile methods.
        return new SameLayerEdgeRouter(data, context, new LayoutMetrics(0), cache, new EdgeFilter(Collections.emptyList()));
    }

    /**
     * Nodes get only a point; the routes below start 15 to the right of that x, as (15, 30) for a
     * node at 0.
     */
    private Node node(double x, double y) {
        Node n = graph.createNode();
        graph.setLayout(n, new Point(x, y));
        return n;
    }

    /**
     * Returned by every layer stub's getEdges; it stays empty except in fillsProfiles, which sets
     * it before buildEdgePaths.
     */
    private List layerEdges = Collections.emptyList();

    /**
     * One-layer stub of type 0 at index 0 with no box; getNodes copies the given nodes into a new
     * PathList on each call.
     */
    private LayerSpec layer(final Node... nodes) {
        return new LayerSpec() {
            public byte getType() {
                return 0;
            }

            public app.graph.PathList getNodes() {
                app.graph.PathList list = new app.graph.PathList();
                for (Node n : nodes) {
                    list.add(n);
                }
                return list;
            }

            public List getEdges() {
                return layerEdges;
            }

            public int getIndex() {
                return 0;
            }

            public app.layout.partition.Box box() {
                return null;
            }
        };
    }

    /**
     * Sequence of just the given layer; insertLayer throws, so a test that reaches it fails.
     */
    private static LayerSequence layers(final LayerSpec layer) {
        return new LayerSequence() {
            public int size() {
                return 1;
            }

            public LayerSpec getLayer(int index) {
                return layer;
            }

            public LayerSpec insertLayer(byte type, int index) {
                throw new UnsupportedOperationException();
            }
        };
    }

    /** Builds, arranges and places the segments of the nodes' edges of one selected flag. */
    private SegmentBuilder place(SameLayerEdgeRouter router, boolean selected, Node... nodes) {
        SegmentBuilder builder = new SegmentBuilder(new LayoutMetrics(0), null);
        router.createEdgeSegments(graph, builder, layer(nodes), data, selected, 0);
        builder.arrange();
        router.placeEdgeEnds(graph, builder, layer(nodes), data, selected, 0);
        return builder;
    }

    /**
     * Copies the route's points in order into a list, so whole routes compare with equals.
     */
    private static List points(EdgeRoute route) {
        Point[] points = new Point[route.pointCount()];
        for (int i = 0; i < points.length; i++) {
            points[i] = route.getPoint(i);
        }
        return Arrays.asList(points);
    }

    @Test
    public void routesSameLayerEdges() {
        Node a = node(0, 0);
        Node b = node(100, 0);
        Node c = node(0, 200);
        Edge ab = graph.createEdge(a, b);
        Edge ac = graph.createEdge(a, c);
        // a and b share layer 0 at positions 0 and 1 and both list ab; c in layer 1 makes ac an
        // ordinary edge that must stay in the graph.
        data.node(a, 0, 0, ab);
        data.node(b, 0, 1, ab);
        data.node(c, 1, 0);
        data.edge(ab, null);
        data.edge(ac, null);
        SameLayerEdgeRouter router = router(new LayerCache(null, 0));
        HashMap props = new HashMap();
        // Settings are read from a string-keyed map; only the minimum edge distance has a visible
        // effect here, becoming the edge spacing 20.
        props.put("SameLayerEdgeSupport.minimumEdgeDistance", Integer.valueOf(20));
        props.put("SameLayerEdgeSupport.defaultThickness", "wide");
        router.configure(props);
        assertEquals(20, router.getEdgeSpacing(), 0);

        // ab is hidden from the graph and recorded both in the router and in the shared context.
        router.routeSameLayerEdges(graph);
        assertFalse(graph.contains(ab));
        assertTrue(graph.contains(ac));
        assertEquals(1, router.getSameLayerEdges().size());
        assertEquals(ab, router.getSameLayerEdges().first());
        assertEquals(ab, context.sameLayerEdges.first());

        // the port-free edge runs below its nodes at its upper bound, 15 + 15 (target inset)
        SegmentBuilder builder = place(router, false, a, b);
        assertEquals(30, builder.getSegmentPosition(ab), 0);
        assertFalse(graph.contains(ab));
        assertEquals(Arrays.asList(new Point(15, 30), new Point(115, 30)), points(graph.getRoute(ab)));

        // Reinserts the hidden edges and empties the router's list.
        router.showRegisteredEdges(graph);
        assertTrue(graph.contains(ab));
        assertTrue(router.getSameLayerEdges().isEmpty());

        // a -> d is placed first at its floor; a second a -> b stacks the edge spacing 20 away from the nodes
        Node d = node(200, 0);
        Edge ad = graph.createEdge(a, d);
        Edge ab2 = graph.createEdge(a, b);
        // Overwriting the node entries drops ab from the lists, so only ad and ab2 are built and
        // placed.
        data.node(a, 0, 0, ad, ab2);
        data.node(b, 0, 1, ab2);
        data.node(d, 0, 2, ad);
        data.edge(ad, null);
        data.edge(ab2, null);
        place(router, false, a, b, d);
        assertRoute(ad, 15, 30, 215, 30);
        assertRoute(ab2, 15, 50, 115, 50);
    }

    @Test
    public void chamferedEdgeEndsMeetTheSegment() {
        Node a = node(0, 0);
        Node b = node(100, 0);
        Edge ab = graph.createEdge(a, b);
        data.node(a, 0, 0, ab);
        data.node(b, 0, 1, ab);
        // A chamfer of length 10·√2 at 45 degrees is a step of 10 in x and in y: a's end goes from
        // (15, 30) to (25, 40), b's from (115, 30) to (105, 40).
        data.edge(ab, new EdgeInsets(10, 15, 10, 0, 10 * Math.sqrt(2), new SideFlags(1, 1, 1)));
        SameLayerEdgeRouter router = router(new LayerCache(null, 0));
        place(router, false, a, b);
        // floor 30 plus the chamfer 10; the ends go out 45 degrees to the segment
        assertRoute(ab, 15, 30, 25, 40, 105, 40, 115, 30);

        // a selected edge lies below its ceiling 15 - 5 = 10, by the chamfer, on the other side
        Node c = node(200, 0);
        Edge bc = graph.createEdge(b, c);
        data.node(b, 0, 1, bc);
        data.node(c, 0, 2, bc);
        // place is called with true, so only edges flagged selected are built; setting the flag on
        // the data returned by edge makes bc one of them.
        data.edge(bc, new EdgeInsets(5, 5, 10, 0, 10 * Math.sqrt(2), new SideFlags(1, 1, 1))).selected = true;
        place(router, true, b, c);
        // Here the chamfer steps up instead: from y 10 by 10 to the segment at y 0.
        assertRoute(bc, 115, 10, 125, 0, 205, 0, 215, 10);
    }

    @Test
    public void assignsSidesAndCountsEdges() {
        Node a = node(0, 0);
        Node b = node(100, 0);
        Node c = node(200, 0);
        Edge ab = graph.createEdge(a, b);
        Edge cb = graph.createEdge(c, b);
        data.node(a, 0, 0, ab);
        data.node(b, 0, 1, ab, cb);
        data.node(c, 0, 2, cb);
        data.edge(ab, null);
        // cb's target starts with a strong constraint; its source has none.
        data.edge(cb, null).target = PortConstraint.create((byte) 0, true);
        // Direction does not matter: cb runs from position 2 to position 1, so its source end on c
        // gets 8 and its target end on b gets 4.
        router(new LayerCache(null, 0)).assignPortSides(graph, layers(layer(a, b, c)), data, context);
        // east at the earlier node, west at the later, strength kept
        assertEquals(4, data.getEdgeData(ab).getSourcePortConstraint().getSide());
        assertEquals(8, data.getEdgeData(ab).getTargetPortConstraint().getSide());
        assertEquals(8, data.getEdgeData(cb).getSourcePortConstraint().getSide());
        assertEquals(4, data.getEdgeData(cb).getTargetPortConstraint().getSide());
        assertTrue(data.getEdgeData(cb).getTargetPortConstraint().isStrong());
        assertFalse(data.getEdgeData(cb).getSourcePortConstraint().isStrong());

        // a -> c passes b, whose one in-edge from outside tips the flag to false
        Edge ac = graph.createEdge(a, c);
        graph.createEdge(node(0, 100), b);
        data.node(a, 0, 0, ac);
        // b's list is emptied so ac is the only same-layer edge; countAdjustedEdges returns 1 and
        // clears ac's selected flag.
        data.node(b, 0, 1);
        data.node(c, 0, 2, ac);
        data.edge(ac, null).selected = true;
        assertEquals(1, router(new LayerCache(null, 0)).countAdjustedEdges(graph, layers(layer(a, b, c)), data, context));
        assertFalse(data.getEdgeData(ac).isSelected());
        // an edge the port handler holds keeps its flag
        data.edge(ac, null).selected = true;
        // An EdgeFilter listing ac marks it as held by the port handler, so the flag set again
        // survives the count.
        new SameLayerEdgeRouter(data, context, new LayoutMetrics(0), new LayerCache(null, 0), new EdgeFilter(Arrays.asList(ac)))
            .countAdjustedEdges(graph, layers(layer(a, b, c)), data, context);
        assertTrue(data.getEdgeData(ac).isSelected());
    }

    @Test
    public void computesBundleBounds() {
        Node s = node(0, 0);
        Node t = node(0, 100);
        Edge down = graph.createEdge(s, t);
        Edge up = graph.createEdge(t, s);
        data.node(s, 0, 0, down, up);
        data.node(t, 0, 1, down, up);
        data.edge(down, null);
        data.edge(up, null);
        // No cache; computeEdgeBounds and the profile methods run without one.
        SameLayerEdgeRouter router = router(null);
        // An empty edge list gives null, not an empty rectangle.
        assertNull(router.computeEdgeBounds(graph, data, s, t, Collections.emptyList(), 0));
        // up runs from t to s, so its route goes from y 115 back to 15; the first edge in the list
        // takes column x 10, the second x 20.
        Rectangle2D.Double bounds = router.computeEdgeBounds(graph, data, s, t, Arrays.asList(down, up), 0);
        // the second segment keeps the edge spacing 10 from the first at its floor 10, away from the nodes
        assertEquals(new Rectangle2D.Double(0, 15, 30, 100), bounds);
        assertEquals(Arrays.asList(new Point(10, 15), new Point(10, 115)), points(graph.getRoute(down)));
        assertEquals(Arrays.asList(new Point(20, 115), new Point(20, 15)), points(graph.getRoute(up)));

        // with ports the edge turns into its segment by the rounded chamfer leg 10
        data.edge(down, new EdgeInsets(10, 15, 10, 0, 10 * Math.sqrt(2), new SideFlags(1, 1, 1)));
        router.computeEdgeBounds(graph, data, s, t, Arrays.asList(down), 0);
        assertRoute(down, 0, 15, 10, 25, 10, 105, 20, 115);

        // a flat edge first in the list takes no bends, and the edges after it are still routed
        Edge flat = graph.createEdge(s, t);
        data.edge(flat, null);
        data.edge(down, null);
        // Setting the target point to the source point makes flat zero-length.
        graph.setTargetPoint(flat, graph.getSourcePoint(flat));
        bounds = router.computeEdgeBounds(graph, data, s, t, Arrays.asList(flat, down), 0);
        assertEquals(0, graph.getRoute(flat).pointCount());
        assertEquals(Arrays.asList(new Point(20, 15), new Point(20, 115)), points(graph.getRoute(down)));
        // down keeps the second column at 20 even though flat took no bends, and the bounds shift
        // to start at x 10.
        assertEquals(new Rectangle2D.Double(10, 15, 25, 100), bounds);
    }

    @Test
    public void fillsProfiles() {
        Node a = node(0, 0);
        Node b = node(100, 0);
        Edge ab = graph.createEdge(a, b);
        NodeLayerData aData = data.node(a, 0, 0, ab);
        NodeLayerData bData = data.node(b, 0, 1, ab);
        data.edge(ab, null);
        SameLayerEdgeRouter router = router(null);
        Profile profile = new Profile(0);
        // Ranges from b with true and from a with false leave x 50 at the initial 0; only a with
        // true raises it to 20 there, while x 120, past b, stays 0.
        router.collectEdgeRanges(graph, data, profile, b, bData, 5, true);
        router.collectEdgeRanges(graph, data, profile, a, aData, 5, false);
        assertEquals(0, profile.getValue(50), 0);
        router.collectEdgeRanges(graph, data, profile, a, aData, 5, true);
        assertEquals(20, profile.getValue(50), 0);
        assertEquals(0, profile.getValue(120), 0);

        // a type-4 edge adds its polyline, moved by how far b left its origin and by y 10
        data.edge(ab, null).type = 4;
        graph.getRoute(ab).addPoint(65, 45);
        // b's data is replaced by a NodeOffset carrying 90 and 0, which together with the moved
        // map lets buildEdgePaths shift ab's polyline.
        data.nodes.put(b, new NodeOffset((byte) 0, 0, 1, new EdgeList(), null, 90, 0));
        HashMap moved = new HashMap();
        moved.put(ab, b);
        layerEdges = Arrays.asList(ab);
        Profile paths = new Profile(-1);
        // The profile starts at -1, so x 200, which the shifted polyline does not reach, keeps
        // that value.
        router.buildEdgePaths(graph, paths, layer(a, b), data, 10, moved);
        assertEquals(40, paths.getValue(45), 1e-9);
        assertEquals(40, paths.getValue(95), 1e-9);
        assertEquals(-1, paths.getValue(200), 0);
    }

    /**
     * Checks x and y of each expected pair within 1e-9; route points past the expected pairs go
     * unchecked, and a shorter route makes List.get throw.
     */
    private void assertRoute(Edge edge, double... expected) {
        List route = points(graph.getRoute(edge));
        for (int i = 0; i < expected.length / 2; i++) {
            assertEquals(expected[2 * i], ((Point) route.get(i)).x, 1e-9);
            assertEquals(expected[2 * i + 1], ((Point) route.get(i)).y, 1e-9);
        }
    }
}
