/*
 * Checks ShuffleLayout's option defaults and that start pushes overlapping nodes apart, after the
 * option handler has set the minimal distance, the horizontal overlap criterion and whether bends
 * move. After each run, assertApart checks every pair of nodes. Bends either follow the mean
 * displacement of their edge's end nodes or stay where they were.
 */
package app.layout;

import static org.junit.Assert.*;

import app.connector.routing.LayoutViewGraph;
import e.K.Node;
import e.K.r;
import e.W.h.M;
import e.h.Jk;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ShuffleLayoutTest {
    /**
     * Passes when every pair of nodes is at least d apart on x or on y. On each axis the gap is
     * the distance between centres less the half sizes. Boxes at x 0 and 50, both 30 wide, have
     * centres 50 apart, giving a gap of 50 - 30 = 20. A negative gap means the boxes overlap on
     * that axis.
     */
    private static void assertApart(LayoutViewGraph g, double d) {
        List ns = new ArrayList();
        for (r c = g.g_20(); c.g_8(); c.T()) {
            ns.add(c.g_7());
        }
        for (int i = 0; i < ns.size(); i++) {
            for (int j = i + 1; j < ns.size(); j++) {
                Node a = (Node) ns.get(i), b = (Node) ns.get(j);
                double gx = Math.abs(b.x + b.w / 2 - a.x - a.w / 2) - (a.w + b.w) / 2;
                double gy = Math.abs(b.y + b.h / 2 - a.y - a.h / 2) - (a.h + b.h) / 2;
                assertTrue(Math.max(gx, gy) >= d - 1e-6);
            }
        }
    }

    @Test
    public void startRemovesOverlapsAndMovesBends() {
        ShuffleLayout layout = new ShuffleLayout();
        Jk o = layout.getOptionHandler();
        assertEquals((int) new M().g_5(), o.e_4("MINIMAL_NODE_DISTANCE"));
        assertEquals(layout.overlapChoices[new M().g_4()], o.e_7("HORIZONTAL_OVERLAP_CRITERIUM"));
        assertTrue(o.g_16("MOVE_BENDS"));

        LayoutViewGraph g = new LayoutViewGraph();
        // Three nodes overlap a, and two of them are identical, so separation is forced; n sits
        // well away from them.
        Node a = g.createNode(0, 0, 30, 30), n = g.createNode(100, 100, 30, 30);
        g.createNode(10, 5, 30, 30);
        g.createNode(5, 10, 30, 30);
        g.createNode(5, 10, 30, 30);
        Point2D.Double bend = new Point2D.Double(15, 115);
        g.createEdge(a, n).bends.add(bend);
        o.set("MINIMAL_NODE_DISTANCE", Integer.valueOf(20));
        // The minimal distance of 20 is set before start, so this run must keep nodes at least 20
        // apart.
        layout.start(g);
        assertApart(g, 20);
        assertNull(g.g_4(M.X));
        // start does not keep its graph once it is done.
        assertNull(layout.getGraph());
        // The bend moves by the mean displacement of its two end nodes, which started at x 0 and
        // 100. For example, if a moves by 4 and n by 10, the bend ends at 15 + 7.
        assertEquals(15 + (a.x + n.x - 100) / 2, bend.x, 1e-9);
        assertEquals(115 + (a.y + n.y - 100) / 2, bend.y, 1e-9);
    }

    @Test
    public void overlapCriteriaAndFixedBends() {
        String[] criteria = {"NODE_CENTER", "SHORTEST_MOVE", "INTERSECTION_BOX"};
        for (int i = 0; i < criteria.length; i++) {
            ShuffleLayout layout = new ShuffleLayout();
            layout.getOptionHandler().set("HORIZONTAL_OVERLAP_CRITERIUM", criteria[i]);
            // With MOVE_BENDS off, the bend keeps (50, 50) whatever happens to the nodes.
            layout.getOptionHandler().set("MOVE_BENDS", Boolean.FALSE);
            LayoutViewGraph g = new LayoutViewGraph();
            // a spans x 0 to 100 and y 0 to 10, and b spans x 30 to 130 and y 5 to 15. That gives
            // overlaps of 70 on x and 5 on y, with centres 30 and 5 apart, so the criteria choose
            // different axes.
            Node a = g.createNode(0, 0, 100, 10), b = g.createNode(30, 5, 100, 10);
            Point2D.Double bend = new Point2D.Double(50, 50);
            g.createEdge(a, b).bends.add(bend);
            layout.start(g);
            // node center separates along the centers' larger distance, the others along the smaller overlap
            assertEquals(i == 0, a.y == 0 && b.y == 5);
            assertEquals(i != 0, a.x == 0 && b.x == 30);
            assertEquals(new Point2D.Double(50, 50), bend);
            assertApart(g, 10);
        }
    }
}
