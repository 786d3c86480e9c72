/*
 * Tests PolylineEdgeRouter, which creates an option handler and writes its settings into a d
 * through configure. During start it sets graph data providers for the chosen scope and bus
 * routing, launches the layout, and removes those providers again. One test routes a small
 * LayoutViewGraph and checks the bends, and one maps every option value through configure. One
 * makes launchLayouter throw to show that removal still happens and that a provider the graph
 * already had survives, and one captures the bus assignment for each bus routing mode.
 */
package app.layout;

import static org.junit.Assert.*;

import app.connector.routing.LayoutViewGraph;
import e.K.A;
import e.K.E;
import e.K.Node;
import e.K.b;
import e.W.C.g.d;
import e.W.C.g.ex;
import e.W.eP;
import e.h.Jk;
import e.h.e8;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.Arrays;
import org.junit.Test;

public class PolylineEdgeRouterTest {
    /**
     * Options come as key and value pairs applied in order to a fresh router's handler. configure
     * then writes them into a new d, which is returned for inspection. An odd count fails at
     * keyValues[i + 1].
     */
    private static d configured(Object... keyValues) {
        PolylineEdgeRouter router = new PolylineEdgeRouter();
        Jk o = router.getOptionHandler();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.set((String) keyValues[i], keyValues[i + 1]);
        }
        d builder = new d();
        router.configure(builder, o);
        return builder;
    }

    @Test
    public void startRoutesEdgesInScopeAndRestoresProviders() {
        PolylineEdgeRouter router = new PolylineEdgeRouter();
        Jk o = router.getOptionHandler();
        d fresh = new d();
        // The defaults: every edge is in scope, two distances match a fresh d, and grid spacing is
        // 10 with its item disabled. The preferred segment length stays disabled until octilinear
        // routing is chosen.
        assertEquals("SCOPE_ALL_EDGES", o.g_18("SCOPE"));
        assertEquals(fresh.g_15(), o.g_15("MINIMAL_NODE_TO_EDGE_DISTANCE"), 0);
        assertEquals(fresh.g_5().X(), o.g_15("MINIMAL_FIRST_SEGMENT_LENGTH"), 0);
        assertEquals(10.0, o.g_15("GRID_SPACING"), 0);
        assertFalse(((e8) o.items.get("GRID_SPACING")).enabled);
        assertFalse(((e8) o.items.get("PREFERRED_POLYLINE_SEGMENT_LENGTH")).enabled);
        o.set("EDGE_ROUTING", "EDGE_ROUTING_OCTILINEAR");
        assertTrue(((e8) o.items.get("PREFERRED_POLYLINE_SEGMENT_LENGTH")).enabled);

        LayoutViewGraph g = new LayoutViewGraph();
        Node a = g.createNode(0, 0, 20, 20);
        b in = g.createEdge(a, g.createNode(100, 60, 20, 20)), out = g.createEdge(a, g.createNode(60, 150, 20, 20));
        // Only in is selected, so with SCOPE_SELECTED_EDGES only it gets bends; out keeps none.
        g.getEdgeView(in).selected = true;
        E buses = new A();
        // The entry put under d.q before start is still the same object afterwards, while the one
        // under eP.h_2 is null again.
        g.g(d.q, buses);
        o.set("SCOPE", "SCOPE_SELECTED_EDGES");
        o.set("BUS_ROUTING", "SINGLE_BUS");
        router.start(g);
        // The route is orthogonal. It leaves a at y 10, turns at x 60, runs down to y 70 and goes
        // across into the target at 100, 60.
        assertEquals(Arrays.asList(new Point2D.Double(60, 10), new Point2D.Double(60, 70)), in.bends);
        assertTrue(out.bends.isEmpty());
        assertNull(g.g_4(eP.h_2));
        assertSame(buses, g.g_4(d.q));
    }

    @Test
    public void configureMapsEveryOption() {
        String[] scopes = {"SCOPE_ALL_EDGES", "SCOPE_SELECTED_EDGES", "SCOPE_EDGES_AT_SELECTED_NODES"};
        String[] policies = {"POLICY_ALWAYS", "POLICY_PATH_AS_NEEDED", "POLICY_SEGMENTS_AS_NEEDED"};
        String[] styles = {"EDGE_ROUTING_ORTHOGONAL", "EDGE_ROUTING_OCTILINEAR", "EDGE_ROUTING_CURVED"};
        String[] monotonic = {"MONOTONIC_NONE", "MONOTONIC_VERTICAL", "MONOTONIC_HORIZONTAL", "MONOTONIC_BOTH"};
        // Scopes map to 0, 2 and 4 in list order, and policies and routing styles map to their
        // positions. The U-turn symmetry of 0.5 survives only with the curved style and is 0
        // otherwise.
        for (int i = 0; i < 3; i++) {
            assertEquals(2 * i, configured("SCOPE", scopes[i]).g_6());
            assertEquals(i, configured("POLICY", policies[i]).g_5().policy);
            ex style = configured("EDGE_ROUTING", styles[i], "CURVE_U_TURN_SYMMETRY", Double.valueOf(0.5)).g_5();
            assertEquals(i, style.style);
            assertEquals(i == 2 ? 0.5 : 0.0, style.uTurnSymmetry, 0);
        }
        for (int i = 0; i < 4; i++) {
            // The four monotonic restrictions map to 0 through 3 in order.
            assertEquals(i, configured("MONOTONIC_RESTRICTION", monotonic[i]).g_5().T_4());
        }
        // Every strategy keeps a bend cost of 3 and changes only the two crossing costs, which
        // minimizing bends sets to 0.
        double[][] costs = {{3, 1, 7}, {3, 0, 0}, {3, 5, 10}};
        String[] strategies = {"STRATEGY_BALANCED", "STRATEGY_MINIMIZE_BENDS", "STRATEGY_MINIMIZE_CROSSINGS"};
        for (int i = 0; i < 3; i++) {
            e.W.C.g.TL t = configured("OPTIMIZATION_STRATEGY", strategies[i]).g_5().g_7();
            assertArrayEquals(costs[i], new double[]{t.bendCost, t.edgeCrossingCost, t.nodeCrossingCost}, 0);
        }

        // Each distance lands in its own place, grid spacing included, and the grid's origin stays
        // 0, 0. The boolean options switch on the four flags checked below, the organic curve
        // style sets both curve fields to 1, and MAXIMAL_DURATION 3 becomes 3000.
        d b = configured("MINIMAL_EDGE_TO_EDGE_DISTANCE", 1.0, "MINIMAL_NODE_TO_EDGE_DISTANCE", 2.0,
                "MINIMAL_NODE_CORNER_DISTANCE", 3.0, "MINIMAL_FIRST_SEGMENT_LENGTH", 4.0,
                "MINIMAL_LAST_SEGMENT_LENGTH", 5.0, "PREFERRED_POLYLINE_SEGMENT_LENGTH", 6.0,
                "GRID_ENABLED", true, "GRID_SPACING", 7.0, "CONSIDER_NODE_LABELS", true,
                "CONSIDER_EDGE_LABELS", true, "ENABLE_REROUTING", true,
                "CURVE_CONNECTION_STYLE", "CURVE_CONNECTION_STYLE_ORGANIC", "MAXIMAL_DURATION", 3);
        ex x = b.g_5();
        assertArrayEquals(new double[]{1, 2, 3, 4, 5, 6, 7, 0, 0},
                new double[]{x.h_3(), b.g_15(), x.T_3(), x.X(), x.A(), x.e(), b.grid.g(), b.grid.x, b.grid.y}, 0);
        assertTrue(b.J() && b.g_13() && b.edgeLabelObstacles && b.A());
        assertTrue(x.curveStyleT == 1 && x.curveStyleE == 1);
        assertEquals(3000L, b.maximalDuration);

        // With only default options the curve fields are 0, no grid is set, those flags stay off
        // and the duration is Long.MAX_VALUE.
        b = configured("CURVE_CONNECTION_STYLE", "CURVE_CONNECTION_STYLE_DEFAULT");
        assertEquals(0, b.g_5().curveStyleT + b.g_5().curveStyleE);
        assertNull(b.grid);
        assertFalse(b.J() || b.g_13() || b.edgeLabelObstacles || b.A());
        assertEquals(Long.MAX_VALUE, b.maximalDuration);
    }

    @Test
    public void scopeProvidersOnlyOwnOnesRemovedEvenOnFailure() {
        // launchLayouter throws, so every start in this test fails partway through its run.
        PolylineEdgeRouter router = new PolylineEdgeRouter() {
            protected void launchLayouter(eP layouter) {
                throw new IllegalStateException();
            }
        };
        Jk o = router.getOptionHandler();
        LayoutViewGraph g = new LayoutViewGraph();
        Node n = g.createNode(0, 0, 10, 10);
        g.selectedNodes.add(n);
        String[] scopes = {"SCOPE_SELECTED_EDGES", "SCOPE_EDGES_AT_SELECTED_NODES"};
        Object[] keys = {eP.h_2, eP.T_2};
        for (int i = 0; i < 2; i++) {
            // prepareGraph adds a provider under the scope's key. Nothing is selected but n, so
            // for selected edges a new self loop answers false, and for edges at selected nodes n
            // answers true.
            o.set("SCOPE", scopes[i]);
            router.prepareGraph(g, o);
            assertEquals(i == 1, ((E) g.g_4(keys[i])).get(i == 1 ? (Object) n : g.createEdge(n, n)));
            router.restoreGraph(g, o);
            assertNull(g.g_4(keys[i]));
            try {
                // Even when start throws, the provider it added is gone afterwards.
                router.start(g);
                fail();
            } catch (IllegalStateException expected) {
            }
            assertNull(g.g_4(keys[i]));
            // A provider the graph already had survives a prepare and restore pair unchanged.
            E own = new A();
            g.g(keys[i], own);
            router.prepareGraph(g, o);
            router.restoreGraph(g, o);
            assertSame(own, g.g_4(keys[i]));
        }
    }

    @Test
    public void busesByLabelColourSingleAndSelection() {
        LayoutViewGraph g = new LayoutViewGraph();
        Node n = g.createNode(0, 0, 10, 10);
        b[] e = new b[4];
        String[] labels = {"x", "x", "", "y"};
        Color[] colours = {Color.RED, Color.BLACK, Color.RED, Color.BLUE};
        for (int i = 0; i < 4; i++) {
            e[i] = g.createEdge(n, n);
            g.getEdgeView(e[i]).label = labels[i];
            g.getEdgeView(e[i]).color = colours[i];
            g.getEdgeView(e[i]).selected = i % 2 == 0;
        }
        // equal entries in a row share one bus, "-" is none, and other letters are other buses
        String[] modes = {"BY_LABEL", "BY_COLOR", "SINGLE_BUS", "SELECTED_EDGES"};
        // By label the two x edges share a bus, the empty label gets none and y gets its own. By
        // colour the red pair shares a bus and black gets none. The single bus takes all four, and
        // by selection edges 0 and 2 share one while the others get none.
        String[] expected = {"aa-b", "a-ab", "aaaa", "a-a-"};
        for (int m = 0; m < 4; m++) {
            final E[] seen = new E[1];
            PolylineEdgeRouter router = new PolylineEdgeRouter() {
                protected void launchLayouter(eP layouter) {
                    // Captures what the router has set under d.q while start runs, before it is
                    // taken away again.
                    seen[0] = getGraph().g_4(d.q);
                }
            };
            router.getOptionHandler().set("BUS_ROUTING", modes[m]);
            router.start(g);
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    char a = expected[m].charAt(i), c = expected[m].charAt(j);
                    assertEquals(a == '-', seen[0].get(e[i]) == null);
                    assertEquals(a != '-' && a == c, seen[0].get(e[i]) != null && seen[0].get(e[i]) == seen[0].get(e[j]));
                }
            }
            // The graph had nothing under d.q before start and has nothing there after it.
            assertNull(g.g_4(d.q));
        }
    }
}
