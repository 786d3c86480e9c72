/*
 * Tests EdgeRouter: routeEdges splits active edges at labeled segments into pieces joined by dummy
 * nodes and gives each piece port candidates; removeNodePadding and rebuildEdgeCorners then undo
 * the split. Edges left unsplit get stubs at their node's nearest side, removeCollinear drops
 * points within a small tolerance, and captureState and restoreState suspend and resume stub
 * handles. Results are compared as strings from the text helpers, which cut point coordinates to
 * ints but print stub coordinates and costs as doubles.
 */
package app.layout.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.geom.ChartScale;
import app.geom.LabelBox;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.FixedPortSet;
import app.graph.ListCursor;
import app.graph.Node;
import app.layout.EdgeLabel;
import app.layout.EdgeLabelModel;
import app.layout.Port;
import app.layout.PortOffset;
import app.layout.PortSide;
import app.layout.RouteKeys;
import chart.label.LayoutGraph;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import org.junit.Test;

public class EdgeRouterTest {
    /**
     * Reads coordinates in pairs; an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static EdgeList points(double... xy) {
        EdgeList list = new EdgeList();
        for (int i = 0; i < xy.length; i += 2) {
            list.add(new Point(xy[i], xy[i + 1]));
        }
        return list;
    }

    /**
     * Walks the cells from firstCell by successor and prints each point as int x,y, so 0.0000004
     * prints as 0.
     */
    private static String text(EdgeList points) {
        String s = "";
        for (ListCursor c = points.firstCell(); c != null; c = c.successor()) {
            Point p = (Point) c.getInfo();
            s += (s.isEmpty() ? "" : " ") + (int) p.x + "," + (int) p.y;
        }
        return s;
    }

    /**
     * Prints each StubHandle as x,y: only when fixed, then sides/cost, so unfixed stubs show just
     * sides/cost.
     */
    private static String text(Collection stubs) {
        String s = "";
        for (Iterator it = stubs.iterator(); it.hasNext(); ) {
            StubHandle h = (StubHandle) it.next();
            s += (s.isEmpty() ? "" : " ") + (h.fixed ? h.x + "," + h.y + ":" : "") + h.sides + "/" + h.cost;
        }
        return s;
    }

    /** An active edge of four segments, 1 and 2 labeled, with a label layout on each segment given. */
    private static Edge fourSegmentEdge(LayoutGraph graph, RouteState state, RouteOptions options, int[] labelSegments, boolean[] relative) {
        Node a = graph.createNode();
        Node b = graph.createNode();
        graph.setLayout(a, new ChartScale(20, 20));
        graph.setLayout(b, new ChartScale(20, 20));
        graph.setLayout(b, new Point(70, 90));
        Edge edge = graph.createEdge(a, b);
        // Five points give four segments: 20,10 to 40,10, then down to 40,50, across to 80,50, and
        // down to 80,90.
        graph.setPoints(edge, points(20, 10, 40, 10, 40, 50, 80, 50, 80, 90));
        for (int i = 0; i < labelSegments.length; i++) {
            // One label per entry of labelSegments, anchored first at (75, 60), then (75, 20).
            graph.addLabelLayout(edge, new Port(new EdgeLabel(new LabelBox(0, 0, 10, 5, 0, -1)), new EdgeLabelModel(), new Point(75, 60 - 40 * i), null));
        }
        state.setActive(edge, true);
        state.setStyle(edge, new EdgeStyle(1, new EdgeMetrics(3, 2)));
        options.setPortStubs(edge, new PortStubs(new ArrayList(Arrays.asList(1, 2)), labelSegments, relative));
        return edge;
    }

    @Test
    public void splitsAtLabeledSegmentsAndJoinsThePiecesBack() {
        LayoutGraph graph = new LayoutGraph();
        RouteState state = new RouteState(graph);
        RouteOptions options = new RouteOptions();
        options.labelRouting = true;
        Edge edge = fourSegmentEdge(graph, state, options, new int[] {3}, new boolean[] {false});
        Port label = graph.getLabelLayouts(edge)[0];
        options.getPortStubs(edge).setSide(1, PortSide.SOUTH);

        // One labeled segment gives three pieces and two dummy nodes; only the middle piece,
        // ending at segment 2, is active and maps back to the original edge.
        ArrayList routes = EdgeRouter.routeEdges(graph, options, state, new EdgeMap());
        EdgeRoute route = (EdgeRoute) routes.get(0);
        assertFalse(graph.contains(edge));
        assertEquals(3, route.steps.size());
        assertEquals(2, route.dummyNodes.size());
        Edge first = ((RouteStep) route.steps.get(0)).edge;
        Edge middle = ((RouteStep) route.steps.get(1)).edge;
        Edge last = ((RouteStep) route.steps.get(2)).edge;
        assertEquals(2, ((RouteStep) route.steps.get(1)).lastSegment);
        assertTrue(!state.isActive(first) && state.isActive(middle) && !state.isActive(last));
        assertSame(edge, state.getOriginalEdge(middle));
        // The first piece keeps the first segment and the last piece the fourth.
        assertEquals("20,10 40,10", text(graph.getPointList(first)));
        assertEquals("80,50 80,90", text(graph.getPointList(last)));
        assertEquals("10.0,0.0:4/0.0 255/2.0", text(state.getPortCandidates(first, true)));
        assertEquals("0.0,-10.0:1/0.0 255/2.0", text(state.getPortCandidates(last, false)));
        // south from the stored side; the end takes the next fixed segment, cost 3 + max(6, 5)
        assertEquals("0.0,0.0:2/0.0 0.0,0.0:4/2.0 0.0,0.0:1/2.0", text(state.getPortCandidates(middle, true)));
        assertEquals("0.0,0.0:1/0.0 0.0,0.0:4/9.0 0.0,0.0:8/9.0", text(state.getPortCandidates(middle, false)));
        assertEquals(5.0, state.getStyle(middle).getTargetMargin(), 0.0);
        assertEquals(85.0, graph.getLabelLayouts(last)[0].getLabel().getBox().getAnchorX(), 0.0);

        // Resets the middle piece's margins before the pieces are joined back.
        EdgeRouter.removeNodePadding(state, routes);
        assertEquals(0.0, state.getStyle(middle).getSourceMargin(), 0.0);
        // The middle piece is rerouted by hand with the collinear point 60,30; the rebuilt edge
        // drops it, and the graph is back to its two nodes with the dummies gone.
        graph.setPoints(middle, points(40, 10, 60, 10, 60, 30, 60, 50, 80, 50));
        // A change to the last piece's label parameter carries over to the original label, which
        // ends with anchor x 90 and parameter (80, 65).
        graph.getLabelLayouts(last)[0].setParameter(new Point(10, 25));
        EdgeRouter.rebuildEdgeCorners(graph, state, routes);
        assertTrue(graph.contains(edge));
        assertEquals(2, graph.nodeCount());
        assertEquals("20,10 60,10 60,50 80,50 80,90", text(graph.getPointList(edge)));
        assertEquals(90.0, label.getLabel().getBox().getAnchorX(), 0.0);
        assertEquals(new Point(80, 65), label.getParameter());
    }

    @Test
    public void fixedOffsetsStayWithActivePiecesOrPinTheirLabels() {
        LayoutGraph graph = new LayoutGraph();
        RouteState state = new RouteState(graph);
        RouteOptions options = new RouteOptions();
        options.fixedOffsets = true;
        options.offsetRouting = true;
        // Labels on segments 1 and 3, the first relative and the second not.
        Edge edge = fourSegmentEdge(graph, state, options, new int[] {1, 3}, new boolean[] {true, false});
        PortOffset relative = new PortOffset(new EdgeLabel(null));
        PortOffset pinned = new PortOffset(new EdgeLabel(null));
        EdgeMap offsets = new EdgeMap();
        offsets.set(edge, new PortOffset[] {relative, pinned});
        // One PortOffset per label of the original edge, read through PORT_OFFSET_KEY.
        graph.addDataProvider(RouteKeys.PORT_OFFSET_KEY, offsets);
        EdgeMap offsetMap = new EdgeMap();

        EdgeRoute route = (EdgeRoute) EdgeRouter.routeEdges(graph, options, state, offsetMap).get(0);
        Edge middle = ((RouteStep) route.steps.get(1)).edge;
        Edge last = ((RouteStep) route.steps.get(2)).edge;
        FixedPortSet provider = graph.getDataProvider(RouteKeys.PORT_OFFSET_KEY);
        // The relative offset moves to the active middle piece, while the original edge keeps its
        // array in the provider.
        assertSame(relative, ((PortOffset[]) provider.get(middle))[0]);
        assertSame(offsets.get(edge), provider.get(edge));
        assertEquals(0, graph.getLabelLayouts(middle).length);
        assertEquals(85.0, graph.getLabelLayouts(last)[0].getLabel().getBox().getAnchorX(), 0.0);
        // The pinned offset gets a box at anchor y 30, and the relative one gets none.
        assertEquals(30.0, pinned.getTarget().getBox().getAnchorY(), 0.0);
        assertNull(relative.getTarget().getBox());
    }

    /**
     * One 40×20 node whose edge starts at (20 + x, 10 + y), with an east side and one segment
     * index; routeEdges splits nothing and must return an empty list, leaving stubs on the edge or
     * null when none are stored.
     */
    private static String sourceStubs(int labeledSegment, double x, double y, double portDistance) {
        LayoutGraph graph = new LayoutGraph();
        Node a = graph.createNode();
        graph.setLayout(a, new ChartScale(40, 20));
        Edge edge = graph.createEdge(a, graph.createNode());
        graph.setSourcePoint(edge, new Point(20 + x, 10 + y));
        RouteState state = new RouteState(graph);
        state.setActive(edge, true);
        state.setStyle(edge, new EdgeStyle(0, new EdgeMetrics(0, portDistance)));
        RouteOptions options = new RouteOptions();
        PortStubs stubs = new PortStubs(new ArrayList(Arrays.asList(labeledSegment)), new int[0], new boolean[0]);
        stubs.setSide(0, PortSide.EAST);
        options.setPortStubs(edge, stubs);
        assertTrue(EdgeRouter.routeEdges(graph, options, state, new EdgeMap()).isEmpty());
        assertTrue(graph.contains(edge));
        Collection candidates = state.getPortCandidates(edge, true);
        return candidates == null ? null : text(candidates);
    }

    @Test
    public void unsplitEdgesGetStubsAtTheNearestSide() {
        // Offsets are from (20, 10), so the borders lie at x ±20 and y ±10: points on a border, or
        // 0.25 off it, get a fixed stub of that side, while (21, 0) and (5, 2) get none; port
        // distance 0 leaves only the unfixed stub at cost 0.
        assertEquals("20.0,-10.0:1/0.0 255/1.0", sourceStubs(0, 20, -10, 1));
        assertEquals("19.75,3.0:4/0.0 255/1.0", sourceStubs(0, 19.75, 3, 1));
        assertEquals("0.0,10.25:2/0.0 255/1.0", sourceStubs(0, 0, 10.25, 1));
        assertEquals("-20.0,5.0:8/0.0 255/1.0", sourceStubs(0, -20, 5, 1));
        assertEquals("255/0.0", sourceStubs(0, 20, 0, 0));
        assertNull(sourceStubs(0, 21, 0, 1));
        assertNull(sourceStubs(0, 5, 2, 1));
        // no valid label index: the edge is left alone
        assertNull(sourceStubs(5, 20, 0, 1));
    }

    @Test
    public void removesCollinearPoints() {
        EdgeList list = points(0, 0, 1, 0, 2, 0, 2, 1, 2, 3);
        // 1,0 lies between 0,0 and 2,0, and 2,1 between 2,0 and 2,3, so both go.
        EdgeRouter.removeCollinear(list);
        assertEquals("0,0 2,0 2,3", text(list));
        // A deviation of 0.0000004 counts as collinear, while 0.001 below keeps all three points.
        list = points(0, 0, 1, 0.0000004, 2, 0, 2, 5);
        EdgeRouter.removeCollinear(list);
        assertEquals("0,0 2,0 2,5", text(list));
        list = points(0, 0, 1, 0.001, 2, 0);
        EdgeRouter.removeCollinear(list);
        assertEquals(3, list.size());
    }

    @Test
    public void captureSuspendsStubsOfInactiveEdgesOfTheRepresentativeAndRestoreResumesThem() {
        LayoutGraph graph = new LayoutGraph();
        Node a = graph.createNode();
        Node b = graph.createNode();
        Edge routed = graph.createEdge(a, b);
        Edge shared = graph.createEdge(a, b);
        Edge activeShared = graph.createEdge(a, b);
        Edge other = graph.createEdge(b, a);
        RouteState state = new RouteState(graph);
        // routed, shared and activeShared share one representative; other has none.
        Object bus = new Object();
        state.setRepresentative(routed, bus);
        state.setRepresentative(shared, bus);
        state.setRepresentative(activeShared, bus);
        state.setActive(routed, true);
        state.setActive(activeShared, true);
        StubHandle stub = new StubHandle(false, 0, 0, 255, 0);
        EdgeMap handles = new EdgeMap();
        // One StubHandle instance sits in the lists of three edges, so suspending it shows through
        // all of them.
        for (Edge e : new Edge[] {shared, activeShared, other}) {
            handles.set(e, new ArrayList(Arrays.asList(stub)));
        }
        graph.addDataProvider(RouteOptions.STUB_HANDLES, handles);
        EdgeRouter router = new EdgeRouter();
        router.setContext(new RouterContext(graph, state));
        RouterState routerState = new RouterState(router.getContext(), routed);

        // Capturing for routed suspends the stub and removes the list of shared, the inactive edge
        // with the same representative; active activeShared and unrelated other keep their lists.
        router.captureState(routerState);
        assertTrue(stub.isSuspended());
        assertNull(handles.get(shared));
        assertEquals(1, ((ArrayList) handles.get(activeShared)).size());
        assertEquals(1, ((ArrayList) handles.get(other)).size());
        // Resumes the stub and puts shared's list back with the same element.
        router.restoreState(routerState);
        assertFalse(stub.isSuspended());
        assertEquals(Arrays.asList(stub), handles.get(shared));
    }
}
