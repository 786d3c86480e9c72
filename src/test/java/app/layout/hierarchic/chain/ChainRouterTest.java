/*
 * Tests ChainRouter's edge handling on ChainGraph graphs. routeLongEdges splits an edge that spans
 * several layers into segments through dummy nodes, and routeNodeChains folds those chains back
 * into the original edge with bend points. insertDummies returns the segments it creates,
 * mergeNodeEdges splices out a single dummy, and chooseChainPath picks a path for an edge from its
 * end nodes. The expected points put each node's centre 15 to the right of and below its
 * upper-left corner.
 */
package app.layout.hierarchic.chain;

import static app.layout.hierarchic.chain.ChainGraph.items;
import static app.layout.hierarchic.chain.ChainGraph.p;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.graph.Edge;
import app.graph.EdgeBucket;
import app.graph.EdgeList;
import app.graph.Node;
import app.graph.NodeMap;
import app.layout.partition.Box;
import java.util.Arrays;
import org.junit.Test;

public class ChainRouterTest {
    private final ChainGraph g = new ChainGraph();
    private final ChainRouter router = new ChainRouter(g.data);

    /**
     * The node helper leaves intermediate layers empty, so the first node found there is the dummy
     * the router added.
     */
    private Node dummyIn(int layer) {
        return (Node) g.layers.getLayer(layer).getNodes().first();
    }

    @Test
    public void longEdgeGoesThroughDummiesAndBackToBends() {
        Node a = g.node(0, 0, 0);
        Node b = g.node(0, 3, 300);
        Edge e = g.edge(a, b);
        // a is in layer 0 and b in layer 3, so dummies go into layers 1 and 2 and e is taken out
        // of the graph.
        router.routeLongEdges(g.graph, g.layers, g.data, router);
        Node d1 = dummyIn(1);
        Node d2 = dummyIn(2);
        assertFalse(g.graph.contains(e));
        assertEquals(1, g.nodeData(d1).getType());
        assertSame(e, g.nodeData(d2).chainEdge());
        assertSame(d1, a.firstOutEdge().target());
        assertSame(d2, d1.firstOutEdge().target());
        assertSame(b, d2.firstOutEdge().target());

        // The dummy positions must be set before routeNodeChains, which reads their centres into
        // the bends.
        g.graph.setLayout(d1, p(0, 100));
        g.graph.setLayout(d2, p(0, 200));
        NodeMap offsets = new NodeMap();
        offsets.set(d1, 50.0);
        NodeMap accepted = new NodeMap();
        accepted.setBool(e, true);
        BendContext bends = new BendContext(offsets, accepted);
        router.routeNodeChains(g.graph, g.data, bends);
        assertEquals(2, g.graph.nodeCount());
        assertSame(e, a.firstOutEdge());
        // Each segment contributes the centres of both its ends in order, so the dummy centres at
        // y 115 and 215 each appear twice.
        assertEquals(Arrays.asList(p(15, 15), p(15, 115), p(15, 115), p(15, 215), p(15, 215), p(15, 315)), items(g.graph.bendPoints(e)));
        // offset 50 at d1: bends 10 above and below its centre, under the resolved edge
        assertEquals(Arrays.asList(p(15, 105), p(15, 125)), items((EdgeList) bends.bends.get(e)));
    }

    @Test
    public void insertDummiesCollectsSegmentsInOrder() {
        Node a = g.node(0, 0, 0);
        Node x = g.node(0, 1, 100);
        Node c = g.node(0, 2, 200);
        // a->c skips layer 1, which gives two segments joined at one dummy.
        EdgeBucket segments = router.insertDummies(g.graph, g.edge(a, c), g.layers, g.data, router, true);
        assertEquals(2, segments.size());
        Edge first = (Edge) segments.first();
        assertSame(a, first.source());
        assertSame(first.target(), ((Edge) segments.last()).source());
        assertSame(c, ((Edge) segments.last()).target());
        // An edge between adjacent layers needs no dummy, and a false last flag inserts none; both
        // cases return null.
        assertNull(router.insertDummies(g.graph, g.edge(a, x), g.layers, g.data, router, true));
        assertNull(router.insertDummies(g.graph, g.edge(a, c), g.layers, g.data, router, false));
    }

    @Test
    public void mergeSplicesDummyAndKeepsEveryPoint() {
        Node a = g.node(0, 0, 0);
        Node d = g.node(1, 1, 100);
        Node b = g.node(0, 2, 200);
        Edge in = g.edge(a, d);
        Edge out = g.edge(d, b);
        EdgeList outBends = new EdgeList();
        outBends.add(p(50, 150));
        g.graph.setBends(out, outBends);
        // d has type 1 and sits in the layer between a and b.
        router.mergeNodeEdges(g.graph, g.layers, d, g.data, router);
        assertSame(b, in.target());
        assertFalse(g.graph.contains(d));
        assertFalse(g.graph.contains(out));
        // the shared dummy centre (15, 115) is added once
        assertEquals(Arrays.asList(p(15, 115), p(50, 150), p(15, 215)), items(g.graph.bendPoints(in)));
    }

    @Test
    public void chainPathPriorities() {
        Node a = g.node(0, 0, 0);
        Node b = g.node(17, 1, 100);
        Edge e = g.edge(a, b);
        ChainPath pa = new ChainPath("a");
        ChainPath pb = new ChainPath("b");
        g.nodeData(a).setChainPath(pa);
        g.nodeData(b).setChainPath(pb);
        // A null edge yields null.
        assertNull(ChainRouter.chooseChainPath(null, g.graph, g.data, g.layers));
        // no boxes: no bounds, no path
        assertNull(ChainRouter.chooseChainPath(e, g.graph, g.data, g.layers));
        ((LayerImpl) g.layers.getLayer(0)).box = new Box(0, 10);
        ((LayerImpl) g.layers.getLayer(1)).box = new Box(0, 50);
        // both fit their boxes: no overflow
        assertNull(ChainRouter.chooseChainPath(e, g.graph, g.data, g.layers));
        // Raising pa's high to 20 makes the source overflow its box (0, 10).
        pa.setHigh(20);
        // source overflows and its box is smaller: the target's path
        assertSame(pb, ChainRouter.chooseChainPath(e, g.graph, g.data, g.layers));
        ((LayerImpl) g.layers.getLayer(1)).box = new Box(0, 10);
        // When both boxes are (0, 10), the source's path wins.
        assertSame(pa, ChainRouter.chooseChainPath(e, g.graph, g.data, g.layers));
        // a source-lane edge takes the path of its end of type 17 first
        NodeMap lane = new NodeMap();
        lane.setBool(e, true);
        // The lane map is read as a graph data provider under ChainKeys.SOURCE_LANE.
        g.graph.addDataProvider(ChainKeys.SOURCE_LANE, lane);
        assertSame(pb, ChainRouter.chooseChainPath(e, g.graph, g.data, g.layers));
    }
}
