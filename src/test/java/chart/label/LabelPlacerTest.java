/*
 * Checks LabelPlacer against one shared LayoutContext: its default parameter, turning a
 * corner-and-up-vector parameter into a LabelBox and back again, wrapping a LabelTarget into label
 * items, and which bounds boundsToPoint refuses.
 */
package chart.label;

import static org.junit.Assert.*;

import app.geom.ChartScale;
import app.geom.LabelBox;
import app.graph.EdgeList;
import org.junit.Test;

public class LabelPlacerTest {
    private final LabelPlacer placer = new LabelPlacer();
    /**
     * Of these values, only the first two affect the asserted numbers, as the origin (100, 50)
     * added to the label's position.
     */
    private final LayoutContext node = new LayoutContext(100.0, 50.0, 30.0, 30.0);

    @Test
    public void parameterToBoxAndBack() {
        PointData def = (PointData) placer.defaultPosition();
        assertEquals(-20.0, def.x, 0.0);
        assertEquals(-20.0, def.y, 0.0);
        assertEquals(-1.0, def.upY, 0.0);
        // corner (5, 7), up (0.6, -0.8), height 10: anchor = corner - 10 * up + node origin
        LabelBox box = placer.computeLabelPosition(new ChartScale(40.0, 10.0), node, new PointData(5.0, 7.0, 0.6, -0.8));
        // Traced: x = 5 - 10 * 0.6 + 100 = 99 and y = 7 - 10 * (-0.8) + 50 = 65.
        assertEquals(99.0, box.getAnchorX(), 1e-9);
        assertEquals(65.0, box.getAnchorY(), 1e-9);
        assertEquals(40.0, box.getWidth(), 0.0);
        // The reverse conversion gives back the corner (5, 7) within 1e-9, and the up vector
        // exactly.
        PointData back = (PointData) placer.boundsToPoint(box, node);
        assertEquals(5.0, back.x, 1e-9);
        assertEquals(7.0, back.y, 1e-9);
        assertEquals(0.6, back.upX, 0.0);
        assertEquals(-0.8, back.upY, 0.0);

        LabelTarget target = new LabelTarget() {
            public LabelBox getBox() {
                return box;
            }

            public Object getParameter() {
                return def;
            }
        };
        EdgeList items = placer.createLabelItems(target, node);
        assertEquals(1, items.size());
        LabelItem item = (LabelItem) items.first();
        // assertSame: the item holds the very box, parameter and target objects, not copies of
        // them.
        assertSame(box, item.box);
        assertSame(def, item.parameter);
        assertSame(target, item.target);
    }

    @Test
    public void invalidBoundsAreRefused() {
        // A box of zero size is accepted. Each box below must throw IllegalArgumentException,
        // because a normal return reaches fail, and the catch does not take fail's AssertionError.
        assertNotNull(placer.boundsToPoint(new LabelBox(0.0, 0.0, 0.0, 0.0, 0.0, -1.0), node));
        LabelBox[] invalid = {
            new LabelBox(Double.NaN, 0.0, 10.0, 5.0, 0.0, -1.0),
            new LabelBox(0.0, 0.0, -1.0, 5.0, 0.0, -1.0),
            new LabelBox(0.0, 0.0, 10.0, -1.0, 0.0, -1.0)
        };
        for (LabelBox box : invalid) {
            try {
                placer.boundsToPoint(box, node);
                fail("accepted " + box);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
