/*
 * Drives EdgeRealizer through label drags along connector edges. drag starts a DragState for a 10
 * by 4 label and hands it to updateState. Each step then moves the mouse and runs layoutStep, and
 * the box centre afterwards shows where the label landed. The cases cover snapping onto a segment,
 * snapping onto a crossing with another edge, staying put when out of reach, self loops, and what
 * resetState and release clear. A realizer keeps the segments of its last drag, so a test that
 * needs a clean one replaces the field.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import app.geom.LabelBox;
import app.geom.Point;
import java.awt.geom.Point2D;
import org.junit.Test;

public class EdgeRealizerTest {
    private final Diagram diagram = new Diagram();
    private final LabelledNode a = diagram.createNode(new NodeShape(0, 0, 10, 10));
    private final DragContext context = new DragContext(new ScrollView(), 10, false, null);
    private EdgeRealizer realizer = new EdgeRealizer(new LayoutContext());

    private ConnectorEdge edge(LabelledNode from, LabelledNode to, double bx, double by) {
        EdgeShape shape = new EdgeShape();
        // A negative bx means no bend, so the edge runs straight from node to node.
        if (bx >= 0) {
            shape.bends.add(new Point2D.Double(bx, by));
        }
        return new ConnectorEdge(diagram, from, null, to, null, 0, 0, shape);
    }

    /** Starts a drag of a 10 x 4 label centred on x, y. */
    private DragState drag(ConnectorEdge e, double x, double y) {
        LabelBox box = new LabelBox(0, 0, 10, 4, 0, -1);
        box.moveTo(new Point(x, y));
        DragState state = new DragState(x, y, new EdgeDragData(e, box, null, 1), context);
        realizer.updateState(state);
        return state;
    }

    /** Moves the mouse to x, y, runs a layout step and gives the label's centre. */
    private Point step(DragState state, double x, double y) {
        state.moveTo(x, y);
        realizer.layoutStep(state);
        return ((EdgeDragData) state.getData()).getBox().getCenter();
    }

    private static int segment(DragState state) {
        return ((Segment) ((EdgeDragData) state.getData()).getStartSegment()).getIndex();
    }

    @Test
    public void dragSnapsToSegmentsAndIntersections() {
        // a (0, 0) -> bend (100, 0) -> b (100, 100), crossed at (50, 0) by c -> d
        ConnectorEdge e = edge(a, diagram.createNode(new NodeShape(100, 100, 10, 10)), 100, 0);
        edge(diagram.createNode(new NodeShape(50, -50, 2, 2)), diagram.createNode(new NodeShape(50, 50, 2, 2)), -1, 0);
        DragState state = drag(e, 30, 0);

        // the crossing is 6 from the projection, more than half the snap distance
        assertEquals(new Point(44, 0), step(state, 44, 3));
        // At 47, 3 the projection 47, 0 lies only 3 from the crossing at 50, 0. The label jumps
        // onto the crossing and stays on segment 0.
        assertEquals(new Point(50, 0), step(state, 47, 3));
        assertEquals(0, segment(state));
        // beyond the snap distance: stays where moved, on the last step's segment
        assertEquals(new Point(80, 50), step(state, 80, 50));
        assertEquals(0, segment(state));
        // Port.legacyMode is a static shared by every test, so it is switched back in finally even
        // when an assertion fails. With it on, the free move still keeps segment 0.
        Port.legacyMode = true;
        try {
            assertEquals(new Point(80, 60), step(state, 80, 60));
            assertEquals(0, segment(state));
        } finally {
            Port.legacyMode = false;
        }
        // 95, 50 is 5 from the vertical segment at x 100, so the label lands at 100, 50. The start
        // segment becomes that segment, owned by the edge's shape.
        assertEquals(new Point(100, 50), step(state, 95, 50));
        assertSame(e.dependent, ((Segment) ((EdgeDragData) state.getData()).getStartSegment()).getOwner());
    }

    @Test
    public void selfLoopSnapsToItsNode() {
        DragState state = drag(edge(a, a, -1, 0), 8, 0);
        // Without bends the loop offers no segment. 7, 0, close to the node, snaps to the node
        // centre 0, 0, while 30, 0 is out of reach and stays where it was moved.
        assertEquals(new Point(0, 0), step(state, 7, 0));
        assertEquals(new Point(30, 0), step(state, 30, 0));
        // with a bend the loop's label follows its segments
        realizer = new EdgeRealizer(new LayoutContext());
        state = drag(edge(a, a, 0, 40), 8, 0);
        // 4, 20 lies 4 beside the loop's vertical run at x 0 toward the bend at 0, 40, so it snaps
        // to 0, 20.
        assertEquals(new Point(0, 20), step(state, 4, 20));
    }

    @Test
    public void resetAndReleaseClearTheState() {
        DragPreview preview = new DragPreview(new ScrollView());
        Object data = drag(edge(a, a, -1, 0), 5, 0).getData();
        EdgeRealizer r = new EdgeRealizer(new LayoutContext());
        // The realizer takes its preview from the context of the state it receives.
        // resetState(null) then drops both the preview and the label box.
        r.updateState(new DragState(5, 0, data, new DragContext(new ScrollView(), 10, true, preview)));
        assertSame(preview, EdgeRealizer.getPreview(r));
        r.resetState(null);
        assertNull(EdgeRealizer.getPreview(r));
        assertNull(EdgeRealizer.getLabelBox(r));
        // the next drag, with no segment in its data, starts on the context's default segment
        r.updateState(new DragState(5, 0, data, context));
        assertNotNull(EdgeRealizer.getStartSegment(r));
        // release drops the start segment, the last segment and the layout context together.
        realizer.release();
        assertNull(EdgeRealizer.getStartSegment(realizer));
        assertNull(EdgeRealizer.getLastSegment(realizer));
        assertNull(EdgeRealizer.getLayoutContext(realizer));
    }
}
