/*
 * Runs RoutedLayoutPolicy around an EdgeRouter on a two-node graph in which only one edge carries
 * the MARKED state. The router subclass records whether an edge filter is present while it runs,
 * and then moves every source point far away. The results show that the filter exists only during
 * routing, that only the marked edge is routed, and that only the marked edge's source point is
 * put back on its node afterwards.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.Node;
import chart.label.LayoutGraph;
import chart.label.router.edges.EdgeRouter;
import org.junit.Test;

public class RoutedLayoutPolicyTest {
    @Test
    public void routesWithFilterThenChecksMarkedEdges() {
        final LayoutGraph graph = new LayoutGraph();
        Node a = graph.createNode();
        Node b = graph.createNode();
        // a stays at the origin and b moves to 100, 50. The two edges run in opposite directions,
        // so each node is a source once.
        graph.setLayout(b, new Point(100, 50));
        final Edge marked = graph.createEdge(a, b);
        final Edge plain = graph.createEdge(b, a);
        EdgeMap states = new EdgeMap();
        states.set(marked, RoutingKeys.MARKED);
        graph.addDataProvider(RoutingKeys.EDGE_STATE, states);
        final boolean[] filtered = new boolean[1];
        EdgeRouter router = new EdgeRouter() {
            public void doLayout(LayoutGraph g) {
                super.doLayout(g);
                filtered[0] = g.getDataProvider(RoutingKeys.EDGE_FILTER) != null;
                // Both edges leave their source nodes; the check brings back only the marked one.
                for (EdgeCursor ec = g.edges(); ec.valid(); ec.next()) {
                    g.setSourcePoint(ec.edge(), new Point(-500, -500));
                }
            }
        };
        new RoutedLayoutPolicy(router).doLayout(graph);
        assertTrue(filtered[0]);
        assertNull(graph.getDataProvider(RoutingKeys.EDGE_FILTER));
        // After the policy's check the marked edge starts on a again at 15, 15, while the plain
        // edge keeps the far point the router gave it.
        assertEquals(new Point(15, 15), graph.getSourcePoint(marked));
        assertEquals(new Point(-500, -500), graph.getSourcePoint(plain));
        // Only the marked edge was routed: across to the target's x, then down.
        assertEquals(new Point(115, 15), graph.bendPoints(marked).first());
        assertTrue(graph.bendPoints(plain).isEmpty());
    }
}
