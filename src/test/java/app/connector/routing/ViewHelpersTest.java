/*
 * Covers small helpers around one ScrollView. NavigationAction steps the view point through a
 * NavigationControl, and wheel events are relayed to the view. The tests also check
 * AutoWidthTextArea widening at its caret, ActionHandler running command 0, DragEndListener
 * clearing a dragged edge, and FixedSizePainter's default placement. Each navigation or wheel test
 * reads the view point after the action.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.util.Arrays;
import org.junit.Test;

public class ViewHelpersTest {
    private final ScrollView view = new ScrollView();

    /**
     * Builds a fresh action each time, fires it with a null event, and reads where the view point
     * ended up.
     */
    private Point2D step(NavigationControl control, int direction) {
        new NavigationAction(control, (byte) direction, null).actionPerformed(null);
        return view.getViewPoint();
    }

    @Test
    public void navigationStepsTheViewPoint() {
        view.setZoom(2);
        NavigationControl adjusted = new NavigationControl(view, 20, true);
        // At zoom 2, with adjusting on, the step of 20 becomes 10 model units: 1 moves y to -10, 4
        // moves x right by 10 and 8 moves it back.
        assertEquals(new Point2D.Double(0, -10), step(adjusted, 1));
        assertEquals(new Point2D.Double(10, -10), step(adjusted, 4));
        assertEquals(new Point2D.Double(0, -10), step(adjusted, 8));
        // any other code steps down
        assertEquals(new Point2D.Double(0, 0), step(adjusted, 2));
        // Without adjusting the full 20 is used, so a step down from 0, 0 gives 0, 20.
        assertEquals(new Point2D.Double(0, 20), step(new NavigationControl(view, 20, false), 2));
        NavigationAction up = new NavigationAction(adjusted, (byte) 1, null);
        assertEquals("Navigate Up", up.getValue(NavigationAction.SHORT_DESCRIPTION));
        // The timer repeats every 30 ms after a first wait of 300 ms.
        assertEquals(30, up.getTimer().getDelay());
        assertEquals(300, up.getTimer().getInitialDelay());
        assertTrue(up.getTimer().isRepeats());
    }

    @Test
    public void wheelEventsGoToTheView() {
        MouseWheelEvent wheel = new MouseWheelEvent(view, MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1);
        new ScrollWheelRelay(view).mouseWheelMoved(wheel);
        // A scroll amount of 3 with rotation 1 moves y to 48. The relay leaves the event
        // unconsumed.
        assertEquals(new Point2D.Double(0, 48), view.getViewPoint());
        assertFalse(wheel.isConsumed());
    }

    @Test
    public void textAreaWidensAtItsCaret() throws Exception {
        // The plain width is taken while the area is not editable. Once editable, the width grows
        // only when the caret stands past the right edge. At position 0 nothing changes, while at
        // 15, the end of the 15-character text, the width becomes the caret's x plus its width
        // (never below 0) plus 3.
        AutoWidthTextArea area = new TextEditor("some label text").area;
        area.setEditable(false);
        Dimension plain = area.getPreferredSize();
        area.setSize(plain);
        area.setEditable(true);
        area.setCaretPosition(0);
        assertEquals(plain, area.getPreferredSize());
        area.setCaretPosition(15);
        Rectangle caret = area.modelToView(15);
        assertTrue(caret.x + 3 > plain.width);
        assertEquals(caret.x + Math.max(0, caret.width) + 3, area.getPreferredSize().width);
    }

    @Test
    public void actionRunsCommandZeroWithTheEventContext() {
        final Object[] run = new Object[2];
        CommandHandler handler = new CommandHandler() {
            public void execute(byte command, Object context) {
                run[0] = command;
                run[1] = context;
            }

            public Object contextOf(ActionEvent event) {
                return event.getSource();
            }
        };
        // The event's command string is ignored: command 0 runs with the context the handler
        // derives from the event, here its source.
        new ActionHandler(handler, "Edit").actionPerformed(new ActionEvent("view", 0, "other"));
        assertEquals(Arrays.asList((byte) 0, "view"), Arrays.asList(run));
    }

    @Test
    public void dragEndClearsOnlyTheSameEdge() {
        EdgeDragSource source = new EdgeDragSource();
        EdgeView dragged = new EdgeView();
        EdgeDragSource.setDraggedEdge(source, dragged);
        // A drag end for a different edge view leaves the recorded edge alone; only the same view
        // clears it.
        new DragEndListener(source, new EdgeView()).dragDropEnd(null);
        assertSame(dragged, EdgeDragSource.getDraggedEdge(source));
        new DragEndListener(source, dragged).dragDropEnd(null);
        assertNull(EdgeDragSource.getDraggedEdge(source));
    }

    @Test
    public void fixedSizePainterPaintsAtItsPlace() {
        final double[] drawn = new double[4];
        FixedSizePainter p = new FixedSizePainter(new ShapeRenderer() {
            public void draw(Graphics2D g, double x, double y, double scale, double angle) {
                drawn[0] = x;
                drawn[1] = y;
                drawn[2] = scale;
                drawn[3] = angle;
            }
        });
        // The renderer is called even with a null Graphics2D. It gets position 0, 0, scale 1 and
        // angle 0, and the bounds default to a 100 square at the origin.
        p.paint(null);
        assertArrayEquals(new double[] {0, 0, 1, 0}, drawn, 0);
        assertEquals(new Rectangle(0, 0, 100, 100), p.getBounds());
    }
}
