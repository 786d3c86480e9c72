/*
 * Checks that CachingDelegate answers queries about elements present at its construction from the
 * overlay provider, and about elements added later from the diagram. The overlay knows node a and
 * edge e and throws for lost, so lost is expected to come from the diagram as well. b and f are
 * created after the delegate is built, even though the overlay's getEdgeInfo would accept any
 * edge.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import chart.label.EdgeLabelTarget;
import chart.label.EdgeLayout;
import chart.label.LabelTarget;
import chart.label.LayoutContext;
import chart.label.LayoutProvider;
import java.awt.Rectangle;
import org.junit.Test;

public class CachingDelegateTest {
    private final Diagram diagram = new Diagram();
    private final LabelledNode a = diagram.createNode(new NodeShape(0, 0, 2, 2));
    /**
     * Exists before the delegate but is unknown to the overlay, whose getNodeInfo throws for it,
     * so a fallback to the diagram is expected.
     */
    private final LabelledNode lost = diagram.createNode(new NodeShape(0, 0, 2, 2));
    private final ConnectorEdge e = new ConnectorEdge(diagram, a, null, lost, null, 0, 0, new EdgeShape());
    private final LayoutContext overlayNode = new LayoutContext(1, 2, 3, 4);
    private final EdgeView overlayEdge = new EdgeView();

    /** Knows node a and edge e only; throws NullPointerException for the rest. */
    private final LayoutProvider overlay = new LayoutProvider() {
        public LayoutContext getNodeInfo(Object n) {
            if (n != a) {
                throw new NullPointerException();
            }
            return overlayNode;
        }

        public EdgeLayout getEdgeInfo(Object edge) {
            return overlayEdge;
        }

        public LabelTarget[] getNodeArray(Object n) {
            throw new NullPointerException();
        }

        public EdgeLabelTarget[] getEdgeArray(Object edge) {
            // Returns one null entry, so a length of 1 from the delegate shows that the array came
            // from the overlay.
            return new EdgeLabelTarget[1];
        }

        public Rectangle computeBounds() {
            return new Rectangle(0, 0, 10, 10);
        }
    };

    @Test
    public void snapshotItemsFromOverlayLaterFromBase() {
        CachingDelegate delegate = new CachingDelegate(diagram, overlay);
        // Created after the delegate, so b and f are expected to be answered from the diagram.
        LabelledNode b = diagram.createNode(new NodeShape(100, 50, 10, 10));
        ConnectorEdge f = new ConnectorEdge(diagram, a, null, b, null, 0, 0, new EdgeShape());
        assertSame(overlayNode, delegate.getNodeInfo(a));
        // A 2-wide shape at 0 is expected to report x -1, and b's 10-wide shape at 100 to report
        // 95: the position minus half the width.
        assertEquals(-1, delegate.getNodeInfo(lost).getX(), 0);
        assertEquals(95, delegate.getNodeInfo(b).getX(), 0);
        assertSame(overlayEdge, delegate.getEdgeInfo(e));
        // The delegate is expected to return f.dependent rather than overlayEdge, although the
        // overlay would answer for f.
        assertSame(f.dependent, delegate.getEdgeInfo(f));
        // The overlay's getNodeArray throws for every node, so the empty array for a is expected
        // to come from the fallback.
        assertEquals(0, delegate.getNodeArray(a).length);
        assertEquals(1, delegate.getEdgeArray(e).length);
        // f is known only to the diagram, which is expected to report no edge labels.
        assertEquals(0, delegate.getEdgeArray(f).length);
        // Node b and edge f from the base join the overlay's bounds; a's own shape does not.
        assertEquals(new Rectangle(0, 0, 105, 55), delegate.computeBounds());
    }
}
