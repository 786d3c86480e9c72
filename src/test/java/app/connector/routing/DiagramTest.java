/*
 * Checks the diagram model. LabelledNode is created with or without a label, and each
 * ConnectorEdge links itself to its EdgeShape. Nodes and edges are copied into a second Diagram,
 * which builds a new label and a new shape with equal bends. The tests also cover AngleMetric
 * angles about a captured centre, NodeQuery's reachable-node walk, and the ModelChangeEvent and
 * DeferredUpdate helpers.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.Arrays;
import org.junit.Test;

public class DiagramTest {
    private final Diagram diagram = new Diagram();

    @Test
    public void labelledNodesAndConnectorEdges() {
        LabelledNode a = diagram.createNode(new NodeShape(0, 0, 10, 10, "A"));
        LabelledNode b = diagram.createNode(new NodeShape(100, 0, 10, 10));
        EdgeShape shape = new EdgeShape();
        shape.bends.add(new Point2D.Double(50, 40));
        ConnectorEdge e = new ConnectorEdge(diagram, a, null, b, null, 0, 0, shape);
        assertSame(a, a.label.node);
        assertSame(e, shape.edge);
        assertEquals("A", a.toString());
        assertFalse(b.toString().isEmpty());
        // The bounds run from -5, -5 to 105, 40. Each 10 by 10 node reaches 5 on either side of
        // its x, y, and the bend at 50, 40 sets the bottom.
        assertEquals(new Rectangle(-5, -5, 110, 45), diagram.getBounds());

        Diagram other = new Diagram();
        // createNodeFor and createChildEdge build counterparts that belong to other. A copied node
        // has its own label with the same text, and a copied edge has its own shape with equal
        // bends.
        LabelledNode a2 = (LabelledNode) a.createNodeFor(other);
        LabelledNode b2 = (LabelledNode) b.createNodeFor(other);
        ConnectorEdge e2 = (ConnectorEdge) e.createChildEdge(other, a2, b2);
        assertSame(other, a2.getDiagram());
        assertNotSame(a.label, a2.label);
        assertEquals("A", a2.toString());
        assertNotSame(shape, e2.dependent);
        assertEquals(shape.bends, e2.dependent.bends);
        assertEquals(2, other.nodeCount());

        // Removing the first edge clears only its own shape's back link; the copied shape still
        // points at e2.
        diagram.removeEdge(e);
        assertNull(shape.edge);
        assertSame(e2, e2.dependent.edge);

        // a node without label and an edge without shape copy over without them
        LabelledNode bare = new LabelledNode(diagram, null);
        ConnectorEdge plain = new ConnectorEdge(diagram, a, null, bare, null, 0, 0, null);
        LabelledNode bare2 = (LabelledNode) bare.createNodeFor(other);
        assertNull(bare2.label);
        assertNull(((ConnectorEdge) plain.createChildEdge(other, a2, bare2)).dependent);
    }

    @Test
    public void angleAroundTheCentre() {
        diagram.createNode(new NodeShape(-10, 0, 2, 2));
        diagram.createNode(new NodeShape(10, 20, 2, 2));
        NodeShape right = new NodeShape(30, 10, 2, 2);
        NodeShape below = new NodeShape(0, 20, 2, 2);
        AngleMetric ccw = new AngleMetric();
        AngleMetric cw = new AngleMetric(true);
        // The two nodes centre on 0, 10, so right lies straight to the right of the centre and
        // below lies straight under it. Right gives 0.75 in both directions, while below gives 1.0
        // counter-clockwise and 0.5 clockwise.
        ccw.captureCenter(diagram);
        cw.captureCenter(diagram);
        assertEquals(0.75, ccw.getAngle(right), 1e-9);
        assertEquals(0.75, cw.getAngle(right), 1e-9);
        assertEquals(1.0, ccw.getAngle(below), 1e-9);
        assertEquals(0.5, cw.getAngle(below), 1e-9);
        // A copy keeps the direction and measures from the origin again.
        assertEquals(0.5, ((AngleMetric) cw.copy()).getAngle(new NodeShape(0, 10, 2, 2)), 1e-9);
    }

    @Test
    public void collectsVisitedNodesInOrder() {
        LabelledNode a = diagram.createNode(new NodeShape(0, 0, 1, 1));
        LabelledNode b = diagram.createNode(new NodeShape(0, 0, 1, 1));
        LabelledNode c = diagram.createNode(new NodeShape(0, 0, 1, 1));
        diagram.createNode(new NodeShape(0, 0, 1, 1));
        new ConnectorEdge(diagram, a, null, c, null, 0, 0, new EdgeShape());
        new ConnectorEdge(diagram, c, null, b, null, 0, 0, new EdgeShape());
        new ConnectorEdge(diagram, b, null, a, null, 0, 0, new EdgeShape());
        // The walk follows out-edges from a: first to c, then to b, and it does not revisit a
        // through the edge back. The fourth, unconnected node is never reached.
        assertEquals(Arrays.asList(a, c, b), new NodeQuery().collectReachable(a));
    }

    @Test
    public void modelChangeEventAndDeferredUpdate() {
        ModelChangeEvent ev = new ModelChangeEvent(diagram, "item", "width", 1, 2);
        assertSame(diagram, ev.getModel());
        assertEquals("item", ev.getItem());
        assertEquals("width", ev.getPropertyName());
        assertEquals(1, ev.getOldValue());
        assertEquals(2, ev.getNewValue());

        EdgeView view = new EdgeView();
        // DeferredUpdate carries a target state. Redo writes it to the view's enabled flag and
        // undo writes the opposite, so an update built with false turns the view off on redo.
        DeferredUpdate update = new DeferredUpdate(view, true);
        update.runUndo();
        assertFalse(view.enabled);
        update.runRedo();
        assertTrue(view.enabled);
        new DeferredUpdate(view, false).runRedo();
        assertFalse(view.enabled);
    }
}
