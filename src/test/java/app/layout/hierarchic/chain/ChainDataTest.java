/*
 * Tests the chain data classes one at a time. ChainState builds a group tree from parent ids and
 * hands ChainPaths down it. ChainPathFactory builds paths from specs and shows them in a live
 * read-only collection. LayerSequenceImpl keeps layer indices in step with insertions and
 * removals, EdgeRerouter moves the edge end at a given node onto another node, and DataLookup
 * returns what its node and edge maps hold. Each test gets a fresh LayoutGraph from the graph
 * field.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.geom.ChartScale;
import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeMap;
import app.graph.PathList;
import app.layout.partition.Spec;
import chart.label.LayoutGraph;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;

public class ChainDataTest {
    private final LayoutGraph graph = new LayoutGraph();

    @Test
    public void chainStateHandsPathsDownTheGroups() {
        Node r = graph.createNode();
        Node c1 = graph.createNode();
        Node c2 = graph.createNode();
        Node leaf = graph.createNode();
        Node f = graph.createNode();
        NodeMap ids = new NodeMap();
        NodeMap parents = new NodeMap();
        NodeMap flagged = new NodeMap();
        NodeMap paths = new NodeMap();
        Node[] nodes = {r, c1, c2, leaf, f};
        // Parents are matched by id: c1, c2 and f hang under r, and leaf hangs under c2. r's
        // parent id names no node, so r is the only root.
        String[] parentIds = {"none", "r", "r", "c2", "r"};
        for (int i = 0; i < nodes.length; i++) {
            ids.set(nodes[i], new String[] {"r", "c1", "c2", "leaf", "f"}[i]);
            parents.set(nodes[i], parentIds[i]);
        }
        flagged.setBool(r, true);
        flagged.setBool(c2, true);
        flagged.setBool(f, true);
        ChainPath own = new ChainPath("c1");
        ChainPath root = new ChainPath("r");
        paths.set(c1, own);
        ChainState state = new ChainState(graph, paths, flagged, null);
        // Grouping needs both the id map and the parent map; afterwards rootCursor points at r
        // with a count of 1.
        state.regroup(graph, ids, parents);
        assertSame(r, state.rootCursor().node());
        assertEquals(1, state.rootCursor().count());
        // After propagation, a node keeps any path it already had (c1), and nodes without one take
        // root's path (leaf, f). c2, which has a child, gets no path.
        state.propagate(r, root);
        NodeMap result = ChainState.pathMap(state);
        assertSame(own, result.get(c1));
        assertSame(root, result.get(leaf));
        assertSame(root, result.get(f));
        assertNull(result.get(c2));
        state.store(graph);
        // store writes r's children to the graph's path groups under r, in creation order.
        assertEquals(Arrays.asList(c1, c2, f), ChainGraph.items((PathList) graph.pathGroups().get(r)));
        try {
            // c1 has no children and so no group, which makes asking for its cursor throw.
            state.groupCursor(c1);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void pathsFromSpecsInALiveReadOnlyView() {
        ChainPathFactory factory = new ChainPathFactory();
        // The view is fetched before any path exists but later reports all three, so it reflects
        // the factory's current state.
        Collection view = factory.paths();
        for (int i = 0; i < 3; i++) {
            // Spec(i, i + 10, 2, 0.5) becomes low i, high i + 10, offset 2 and weight 0.5; the id
            // and index both equal i.
            ChainPath path = factory.create(new Spec(i, i + 10, 2, 0.5));
            assertEquals(Integer.valueOf(i), path.id);
            assertEquals(i, path.index);
            assertTrue(path.fixed);
            assertEquals(i + 10, path.high, 0);
            assertEquals(i, path.low, 0);
            assertEquals(2, path.offset, 0);
            assertEquals(0.5, path.weight, 0);
        }
        assertEquals(3, view.size());
        try {
            view.clear();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void layerSequenceInsertsRemovesAndReindexes() {
        LayerSequenceImpl layers = new LayerSequenceImpl(null);
        // Inserting at 0, then at 1, then at 1 again puts b between a and c, so the indices run a
        // 0, b 1, c 2.
        LayerSpec a = layers.insertLayer((byte) 0, 0);
        LayerSpec c = layers.insertLayer((byte) 0, 1);
        LayerSpec b = layers.insertLayer((byte) 3, 1);
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(a.getIndex(), b.getIndex(), c.getIndex()));
        assertEquals(3, b.getType());
        // Removal sets the removed layer's index to -1 and shifts each later layer down by one.
        layers.removeLayer(0);
        assertEquals(Arrays.asList(-1, 0, 1), Arrays.asList(a.getIndex(), b.getIndex(), c.getIndex()));
        assertSame(c, layers.getLayer(1));
        try {
            // Only positions 0 to size are accepted, so with two layers left, 3 is out of range.
            layers.insertLayer((byte) 0, 3);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        assertEquals(0, layers.copy().size());
    }

    @Test
    public void rerouterMovesTheEndAtTarget() {
        Node s = graph.createNode();
        Node t = graph.createNode();
        Node other = graph.createNode();
        Node reroute = graph.createNode();
        // The reroute node starts outside the graph, and rerouteEdge adds it back.
        graph.removeNode(reroute);
        graph.setLayout(t, new Point(10, 20));
        graph.setLayout(t, new ChartScale(40, 50));
        ChainLayerData owner = new ChainLayerData(graph, new DataLookup(new NodeMap(), new EdgeMap()));
        Edge e = graph.createEdge(s, t);
        // e ends at t, so its target moves to reroute, which takes t's location and height.
        EdgeRerouter.rerouteEdge(new EdgeRerouter(owner, e, reroute, t));
        assertTrue(graph.contains(reroute));
        assertSame(s, e.source());
        assertSame(reroute, e.target());
        assertEquals(new Point(10, 20), graph.getLocation(reroute));
        assertEquals(50, graph.getSize(reroute).height, 0);
        Edge loop = graph.createEdge(t, t);
        // For a loop at t, only the source end is moved.
        EdgeRerouter.rerouteEdge(new EdgeRerouter(owner, loop, reroute, t));
        assertSame(reroute, loop.source());
        assertSame(t, loop.target());
        Edge away = graph.createEdge(s, other);
        try {
            // Neither end of s->other is at t, so the call throws and leaves the edge unchanged.
            EdgeRerouter.rerouteEdge(new EdgeRerouter(owner, away, reroute, t));
            fail();
        } catch (RuntimeException expected) {
            assertSame(other, away.target());
        }
    }

    @Test
    public void dataLookupReadsItsMaps() {
        Node n = graph.createNode();
        Edge e = graph.createEdge(n, n);
        NodeMap nodes = new NodeMap();
        EdgeMap edges = new EdgeMap();
        NodeLayerData nodeData = new NodeLayerData((byte) 0, 0, 0, null, null);
        TestData.Ed edgeData = new TestData.Ed();
        nodes.set(n, nodeData);
        edges.set(e, edgeData);
        DataLookup lookup = new DataLookup(nodes, edges);
        assertSame(nodeData, lookup.getNodeData(n));
        assertSame(edgeData, lookup.getEdgeData(e));
        // A node with no entry in the map yields null.
        assertNull(lookup.getNodeData(graph.createNode()));
    }
}
