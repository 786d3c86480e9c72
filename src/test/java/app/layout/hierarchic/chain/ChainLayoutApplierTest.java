/*
 * Runs ChainLayoutApplier over small three-layer graphs and checks both what its inner step sees
 * and what remains afterwards. run must register the chain layer data and the source and target
 * group maps as graph data providers before applyStep, and it passes the router as the context.
 * The inner step records into seen, so each test compares seen with the expected counts or layer
 * types. Each test then checks that the graph, the layers and the edges are back to their original
 * state.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import app.graph.NodeMap;
import chart.label.LayoutGraph;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ChainLayoutApplierTest {
    private final ChainGraph g = new ChainGraph();
    private final ChainRouter router = new ChainRouter(g.data);
    private final List seen = new ArrayList();

    /** Inner step that notes the layer count, node count and each layer's node count. */
    private StepApplier inner = new StepApplier() {
        public void applyStep(LayoutGraph graph, LayerSequence layers, LayoutDataProvider provider, LayoutContext context) {
            seen.add(layers.size());
            seen.add(graph.nodeCount());
            for (int i = 0; i < layers.size(); i++) {
                seen.add(layers.getLayer(i).getNodes().size());
            }
        }
    };

    private void run(EdgeMap sourceGroups, EdgeMap targetGroups) {
        NodeMap layerData = new NodeMap();
        // The chain layer data is stored with the graph itself as its key.
        layerData.set(g.graph, new ChainLayerData(g.graph, g.data));
        g.graph.addDataProvider(ChainKeys.CHAIN_LAYER_DATA, layerData);
        g.graph.addDataProvider(ChainKeys.SOURCE_GROUP, sourceGroups);
        g.graph.addDataProvider(ChainKeys.TARGET_GROUP, targetGroups);
        new ChainLayoutApplier(inner, new LayerPostProcessor(g.data)).applyStep(g.graph, g.layers, g.data, router);
    }

    @Test
    public void chainLayersAroundGroupedEdgesAreUndone() {
        Node a = g.node(0, 0, 0);
        Node b = g.node(0, 0, 0);
        Node n = g.node(0, 1, 100);
        Node m = g.node(0, 1, 100);
        Node x = g.node(0, 2, 200);
        Node y = g.node(0, 2, 200);
        // a->n and b->n share target group g, and n->x and n->y share source group h. a->m and
        // m->y belong to no group and cross the chain layers.
        Edge[] edges = {g.edge(a, n), g.edge(b, n), g.edge(a, m), g.edge(n, x), g.edge(n, y), g.edge(m, y)};
        Node[][] ends = new Node[edges.length][];
        for (int i = 0; i < edges.length; i++) {
            ends[i] = new Node[] {edges[i].source(), edges[i].target()};
        }
        LayerSpec[] before = {g.layers.getLayer(0), g.layers.getLayer(1), g.layers.getLayer(2)};
        EdgeMap sourceGroups = new EdgeMap();
        sourceGroups.set(edges[3], "h");
        sourceGroups.set(edges[4], "h");
        EdgeMap targetGroups = new EdgeMap();
        targetGroups.set(edges[0], "g");
        targetGroups.set(edges[1], "g");
        run(sourceGroups, targetGroups);
        // inner step: 5 layers; above n's layer its chain node and a dummy for a->m, below it
        // n's chain node and a dummy for m->y
        assertEquals(java.util.Arrays.asList(5, 10, 2, 2, 2, 2, 2), seen);
        // Afterwards the extra layers, nodes and edges are gone, and every edge has its original
        // ends.
        assertEquals(3, g.layers.size());
        assertEquals(6, g.graph.nodeCount());
        assertEquals(6, g.graph.edgeCount());
        for (int i = 0; i < edges.length; i++) {
            assertSame(ends[i][0], edges[i].source());
            assertSame(ends[i][1], edges[i].target());
        }
        // The original layer objects come back in their order, and each node is renumbered to its
        // layer's index.
        for (int i = 0; i < 3; i++) {
            assertSame(before[i], g.layers.getLayer(i));
            assertEquals(2, before[i].getNodes().size());
            assertEquals(i, g.nodeData((Node) before[i].getNodes().first()).getLayer());
        }
    }

    @Test
    public void aLayerAfterAnInsertedChainLayerKeepsItsCandidates() {
        Node a = g.node(0, 0, 0);
        Node n = g.node(0, 1, 100);
        Node m = g.node(0, 1, 100);
        Node d = g.node(0, 2, 200);
        Node e = g.node(0, 2, 200);
        g.edge(a, n);
        final Edge nd = g.edge(n, d);
        Edge ne = g.edge(n, e);
        final Edge md = g.edge(m, d);
        EdgeMap sourceGroups = new EdgeMap();
        // n->d and n->e share a source group, while n->d and m->d share a target group, so n->d
        // belongs to both.
        sourceGroups.set(nd, "g2");
        sourceGroups.set(ne, "g2");
        EdgeMap targetGroups = new EdgeMap();
        targetGroups.set(nd, "g3");
        targetGroups.set(md, "g3");
        inner = new StepApplier() {
            public void applyStep(LayoutGraph graph, LayerSequence layers, LayoutDataProvider provider, LayoutContext context) {
                for (int i = 0; i < layers.size(); i++) {
                    seen.add((int) layers.getLayer(i).getType());
                }
                // Inside the step, n->d and m->d both end at the chain node, which is the first
                // node of layer 3.
                assertSame(nd.target(), md.target());
                assertSame(layers.getLayer(3).getNodes().first(), nd.target());
            }
        };
        run(sourceGroups, targetGroups);
        // n's chain layer below layer 1, then one above d for n->d and m->d
        assertEquals(java.util.Arrays.asList(0, 0, 2, 3, 0), seen);
        assertEquals(3, g.layers.size());
        assertEquals(5, g.graph.nodeCount());
        assertEquals(4, g.graph.edgeCount());
        // The chain node is removed and n->d ends at d again, leaving 5 nodes and 4 edges.
        assertSame(d, nd.target());
    }

    @Test
    public void edgesSpanningMoreThanOneLayerMakeNoChain() {
        // n->x spans one layer but n->y spans two, so group h is not turned into a chain.
        Node n = g.node(0, 0, 0);
        Node z = g.node(0, 0, 0);
        Node x = g.node(0, 1, 100);
        Node y = g.node(0, 2, 200);
        EdgeMap sourceGroups = new EdgeMap();
        sourceGroups.set(g.edge(n, x), "h");
        sourceGroups.set(g.edge(n, y), "h");
        run(sourceGroups, new EdgeMap());
        // nothing inserted, but the finalizer (numbering z second) and the inner step still ran
        assertEquals(java.util.Arrays.asList(3, 4, 2, 1, 1), seen);
        assertEquals(1, g.nodeData(z).getPosition());
    }
}
