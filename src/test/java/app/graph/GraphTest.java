/*
 * Checks that Graph keeps its node and edge lists consistent through hiding, unhiding, removing
 * and reinserting. It also checks that EdgeList cells keep their order through removal, reversal
 * and pops from either end.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphTest {
    @Test
    public void hideUnhideAndRemoveKeepEdgesConsistent() {
        Graph graph = new Graph();
        Node a = graph.createNode();
        Node b = graph.createNode();
        Node c = graph.createNode();
        Edge ab = graph.createEdge(a, b);
        Edge cb = graph.createEdge(c, b);
        // A hidden edge leaves the graph and both nodes' edge lists. unhide puts ab back as a's
        // first out-edge and raises b's in-degree to 2.
        graph.hide(ab);
        assertFalse(graph.contains(ab));
        assertEquals(0, a.outDegree());
        assertSame(cb, b.firstInEdge());
        graph.unhide(ab);
        assertTrue(graph.contains(ab));
        assertEquals(2, b.inDegree());
        assertSame(ab, a.firstOutEdge());
        // removing a node takes its edges with it and renumbers the later nodes
        graph.removeNode(b);
        assertEquals(0, graph.edgeCount());
        assertNull(c.firstOutEdge());
        assertEquals(1, c.index());
        assertFalse(graph.contains(b));
        // The reinserted node goes to the end, index 2 after c has moved to 1, and it comes back
        // with no edges.
        graph.reInsertNode(b);
        assertEquals(2, b.index());
        assertEquals(0, b.degree());
    }

    @Test
    public void edgeListCellsKeepOrder() {
        EdgeList list = new EdgeList();
        list.add("a");
        list.add("b");
        list.add("c");
        list.add("d");
        // b is the second cell. removeCell returns its info and links a straight to c.
        ListCursor b = list.firstCell().successor();
        assertEquals("b", list.removeCell(b));
        assertEquals("c", list.firstCell().successor().getInfo());
        assertEquals("a", list.lastCell().pred().pred().getInfo());
        // After reverse the order is d, c, a, so popping both ends leaves c alone.
        list.reverse();
        assertEquals("d", list.popFirst());
        assertEquals("a", list.popLast());
        assertEquals("c", list.get(0));
        assertEquals(1, list.size());
        list.removeCell(list.firstCell());
        assertTrue(list.isEmpty());
        assertNull(list.firstCell());
        assertNull(list.lastCell());
    }
}
