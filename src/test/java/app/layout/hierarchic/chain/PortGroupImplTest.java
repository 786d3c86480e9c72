/*
 * Tests PortGroupImpl, which splits one node's edges into sectors by side. The first test pins how
 * orientation indexes wrap onto four sides, how the side offsets come from the node size, and how
 * edges added to sectors and to the group are counted and iterated. The second shows which sector
 * class a side gets from the port policy and from each edge's data. Each test builds a two-node
 * LayoutGraph with edges both ways and registers edge data in a TestData before constructing the
 * group, since changing that data changes what the next group builds.
 */
package app.layout.hierarchic.chain;

import static org.junit.Assert.*;

import app.geom.ChartScale;
import app.graph.Edge;
import app.graph.Node;
import chart.label.LayoutGraph;
import org.junit.Test;

public class PortGroupImplTest {
    /**
     * Policy stub that gives the same enabled flag and port count for every node and always
     * spacing 4; that 4 reappears as the ScaledSector spacing asserted below.
     */
    static PortPolicy policy(final boolean enabled, final int ports) {
        return new PortPolicy() {
            public boolean isEnabled() {
                return enabled;
            }

            public int portCount(Node node, LayoutGraph graph) {
                return ports;
            }

            public double spacing() {
                return 4;
            }
        };
    }

    @Test
    public void sectorsFoldOrientationsIntoSides() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode(), o = g.createNode();
        g.setLayout(n, new ChartScale(30, 20));
        Edge e = g.createEdge(n, o), f = g.createEdge(o, n);
        TestData dp = new TestData();
        dp.edges.put(e, OrderingsTest.edge(0, null, null));
        dp.edges.put(f, OrderingsTest.edge(-1, null, null));

        PortGroupImpl group = new PortGroupImpl(n, g, policy(false, 1), dp);
        assertTrue(group.first(0) instanceof PlainSector);
        // Indexes wrap modulo 4: first(3) and first(-1) share one sector, as do second(1) and
        // second(5), while second and third stay separate sectors on the same side and only third
        // is marked last.
        assertSame(group.first(3), group.first(-1));
        assertSame(group.second(1), group.second(5));
        assertNotSame(group.second(1), group.third(1));
        assertTrue(group.third(2).last && !group.second(2).last && group.third(2).side == 2);
        // Side -3 wraps onto the side whose offset is the width 30, and side 2 onto the one whose
        // offset is the height 20.
        assertEquals(30, group.offset(-3), 0);
        assertEquals(20, group.offset(2), 0);
        group.first(2).add(e);
        group.third(2).add(f);
        group.first(1).add(e);
        // count sums a side's sectors: side -2 (same as 2) holds e in first and f in third, side 5
        // (same as 1) holds e once, and side 0 holds nothing.
        assertEquals(2, group.count(-2));
        assertEquals(1, group.count(5));
        assertEquals(0, group.count(0));

        // The cursor stays null until edges go into the group itself, then starts at the first one
        // added.
        assertNull(group.cursor());
        group.add(e);
        group.add(f);
        assertEquals(2, group.edges().size());
        assertSame(e, group.cursor().edge());
    }

    @Test
    public void sectorKindFollowsPolicyAndWeights() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode(), o = g.createNode();
        Edge e = g.createEdge(n, o), f = g.createEdge(o, n);
        TestData dp = new TestData();
        dp.edges.put(e, OrderingsTest.edge(0, null, null));
        dp.edges.put(f, OrderingsTest.edge(2, null, null));
        // With the policy enabled and one port, the sector is scaled and takes the policy spacing
        // 4.
        assertEquals(4, ((ScaledSector) new PortGroupImpl(n, g, policy(true, 1), dp).third(3)).spacing, 0);
        assertTrue(new PortGroupImpl(n, g, policy(true, 2), dp).first(1) instanceof DataSector);
        // With the policy disabled and f carrying 2 rather than 0, n still gets a DataSector, as
        // with two ports.
        assertTrue(new PortGroupImpl(n, g, policy(false, 1), dp).second(0) instanceof DataSector);
        assertTrue(new PortGroupImpl(o, g, policy(true, 1), dp).second(0) instanceof ScaledSector);
        dp.edges.put(f, OrderingsTest.edge(0, null, null));
        // Once f carries 0 as well, zero ports gives a PlainSector, and so does a fresh node with
        // no edges.
        assertTrue(new PortGroupImpl(n, g, policy(true, 0), dp).first(0) instanceof PlainSector);
        assertTrue(new PortGroupImpl(g.createNode(), g, policy(false, 1), dp).first(0) instanceof PlainSector);
    }
}
