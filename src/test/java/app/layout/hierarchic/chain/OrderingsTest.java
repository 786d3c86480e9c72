/*
 * Tests the small comparators, sort entries and key classes of the chain layout. data builds node
 * layout data with a type, layer and weight, and edge builds edge layout data with a weight and
 * optional source and target port constraints; NodeSeparationTest uses both too. Each check either
 * sorts a short list and compares the resulting order, or compares keys for equality and hash
 * codes.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Graph;
import app.graph.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

public class OrderingsTest {
    /**
     * The position is 0, and the node gets a new empty edge list and a new NodeSizes.
     */
    static NodeLayerData data(int type, int layer, double weight) {
        NodeLayerData d = new NodeLayerData((byte) type, layer, 0, new app.graph.EdgeList(), new chart.label.NodeSizes());
        d.weight = weight;
        return d;
    }

    static EdgeLayoutData edge(final double weight, final chart.label.PortConstraint source, final chart.label.PortConstraint target) {
        TestData.Ed data = new TestData.Ed();
        data.weight = weight;
        data.source = source;
        data.target = target;
        return data;
    }

    @Test
    public void comparatorsSortTheirLists() {
        Graph g = new Graph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode(), d = g.createNode();
        TestData dp = new TestData();
        // The layers are a 1, b 6, c 3 and d 3, with weights 5, 2, 9 and 0.
        dp.nodes.put(a, data(0, 1, 5));
        dp.nodes.put(b, data(0, 6, 2));
        dp.nodes.put(c, data(0, 3, 9));
        dp.nodes.put(d, data(0, 3, 0));

        List candidates = new ArrayList(Arrays.asList(new Candidate("x", 3), new Candidate("y", 1), new Candidate("z", 2)));
        // Candidates sort by their number, lowest first.
        Collections.sort(candidates, new CandidateComparator(null));
        assertEquals("y", ((Candidate) candidates.get(0)).item);
        assertEquals("x", ((Candidate) candidates.get(2)).item);

        Edge ab = g.createEdge(a, b), cd = g.createEdge(c, d), da = g.createEdge(d, a);
        List edges = new ArrayList(Arrays.asList(ab, cd, da));
        // Edge data is read through a NetworkLayout built on dp.
        Collections.sort(edges, new LayoutDataComparator(new NetworkLayout(dp)));
        assertEquals(Arrays.asList(da, ab, cd), edges);

        List items = new ArrayList(Arrays.asList(new Item("p", 4), new Item("q", -1)));
        Collections.sort(items, new PriorityComparator(null));
        assertEquals("q", ((Item) items.get(0)).value);

        // Port counts are indexed by node index, and b with 7 sorts before a with 3.
        int[] ports = new int[4];
        ports[a.index()] = 3;
        ports[b.index()] = 7;
        List nodes = new ArrayList(Arrays.asList(a, b));
        Collections.sort(nodes, new NodePortComparator(null, ports));
        assertEquals(Arrays.asList(b, a), nodes);

        // a maps to d and b to c; results order d before c, so a before b.
        Node[] net = new Node[4];
        net[a.index()] = d;
        net[b.index()] = c;
        int[] results = new int[4];
        results[c.index()] = 5;
        results[d.index()] = 1;
        nodes = new ArrayList(Arrays.asList(b, a));
        Collections.sort(nodes, new NetNodeComparator(null, net, results));
        assertEquals(Arrays.asList(a, b), nodes);

        List scored = new ArrayList(Arrays.asList(new ScoredItem(2.5, "m"), new ScoredItem(-1, "n")));
        // ScoredItem's natural order puts the lower score first.
        Collections.sort(scored);
        assertEquals("n", ((ScoredItem) scored.get(0)).item);
    }

    @Test
    public void distanceComparatorUsesFarthestOutsideNeighbour() {
        Graph g = new Graph();
        Node n1 = g.createNode(), n2 = g.createNode(), far = g.createNode(), near = g.createNode(), inside = g.createNode(), single = g.createNode(), lone = g.createNode();
        g.createEdge(n1, far);
        g.createEdge(near, n1);
        g.createEdge(n2, near);
        g.createEdge(n2, inside);
        g.createEdge(single, far);
        TestData dp = new TestData();
        dp.nodes.put(far, data(0, 6, 0));
        dp.nodes.put(near, data(0, 1, 0));
        dp.nodes.put(inside, data(0, 9, 0));
        HashSet set = new HashSet(Arrays.asList(n1, n2, inside, single, lone));
        // The pivot layer is 3, and neighbours inside set are skipped.
        DistanceComparator cmp = new DistanceComparator(new LayerPostProcessor(dp), 3, set);
        // n1: max(|6-3|, |1-3|) = 3; n2: inside neighbour ignored, 2; lone: 0; single: last.
        List entries = new ArrayList();
        for (Node n : new Node[] {single, n1, lone, n2}) {
            entries.add(new SortEntry(null, n, null));
        }
        Collections.sort(entries, cmp);
        Node[] order = new Node[4];
        for (int i = 0; i < 4; i++) {
            order[i] = SortEntry.node((SortEntry) entries.get(i));
            // setIndex returns the index it stores, and index reads it back.
            assertEquals(i, SortEntry.setIndex((SortEntry) entries.get(i), i));
        }
        assertArrayEquals(new Node[] {lone, n2, n1, single}, order);
        assertEquals(2, SortEntry.index((SortEntry) entries.get(2)));
    }

    @Test
    public void keysAreEqualAndHashAlikeForEqualParts() {
        // ChainKey equality compares both parts in order, so (1, "a") differs from ("a", 1).
        ChainKey k = new ChainKey("a", 1);
        assertEquals(k, new ChainKey("a", 1));
        assertEquals(k.hashCode(), new ChainKey("a", 1).hashCode());
        assertNotEquals(k, new ChainKey("a", 2));
        assertNotEquals(k, new ChainKey(1, "a"));
        LayerPairKey p = new LayerPairKey(null, null, "b");
        // LayerPairKey equality ignores the first argument, so null and a ChainLayerData compare
        // equal. The second and third arguments must match, null included.
        assertEquals(p, new LayerPairKey(new ChainLayerData(new chart.label.LayoutGraph(), null), null, "b"));
        assertEquals(p.hashCode(), new LayerPairKey(null, null, "b").hashCode());
        assertNotEquals(p, new LayerPairKey(null, "a", "b"));
        assertNotEquals(new LayerPairKey(null, "a", null), new LayerPairKey(null, "a", "b"));
        // A LayerPairKey is not equal to a ChainKey.
        assertNotEquals(p, k);
    }
}
