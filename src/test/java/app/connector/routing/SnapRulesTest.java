/*
 * Checks the drag snapping rules. BendDragHandler snaps a bend to a BendEditMode's targets and
 * grid, and PortDragHandler snaps a port to the grid. SnapBendHandler and BendMoveHandler pin one
 * axis to an anchor point, and DragLinePainter must report bounds that hold everything it paints.
 * snap changes dst in place and returns a byte of flags, which the tests compare as numbers.
 * painted is shared with the span guide tests.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import app.geom.Point;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class SnapRulesTest {
    /** @return the bounds of the pixels p paints, in its own coordinates from -200, -200 */
    static Rectangle painted(OverlayPainter p) {
        // The 600 square image is shifted by 200, so paint from -200 up to 399 on each axis is
        // captured. Pure stroke control stops Java2D from nudging strokes to pixel centres, so the
        // scan sees the shapes' true reach.
        BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        g.translate(200, 200);
        p.paint(g);
        Rectangle r = null;
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                // Untouched ARGB pixels read as 0, so any other value is paint. Each painted pixel
                // is unioned into the running box, which stays null if nothing is drawn.
                if (image.getRGB(x, y) != 0) {
                    Rectangle pixel = new Rectangle(x - 200, y - 200, 1, 1);
                    r = r == null ? pixel : r.union(pixel);
                }
            }
        }
        return r;
    }

    @Test
    public void bendDragSnapsThroughTheEditMode() {
        ScrollView view = new ScrollView();
        GridMode grid = new GridMode(false, 10);
        // The 10 is a screen distance divided by the zoom, so it is 10 model units at zoom 1.
        BendEditMode mode = new BendEditMode(view, grid, 10);
        mode.targets.add(new Point(50, 80));
        mode.targets.add(new Point(0, 83));
        BendDragHandler h = new BendDragHandler(mode, 5, null, new Point(0, 0), new BendInfo((byte) 3));
        Point2D.Double dst = new Point2D.Double(53, 200);
        // 53 is 3 from the target x 50, so x is taken from that target while y keeps 200. Snapping
        // again from 50, 200 changes nothing and returns 0.
        assertEquals(3, h.snap(null, dst, (byte) 1));
        assertEquals(new Point2D.Double(50, 200), dst);
        assertEquals(0, h.snap(null, dst, (byte) 1));
        // isSnapped holds once a coordinate already matches a target, here x 50.
        assertTrue(h.isSnapped(null, new Point(50, 200), (byte) 0));
        assertFalse(h.isSnapped(null, new Point(53, 200), (byte) 0));
        // at zoom 2 the radius is 5 model units: 57 is too far from 50 and goes to the grid
        view.setZoom(2);
        grid.enabled = true;
        dst.setLocation(57, 0);
        assertEquals(3, h.snap(null, dst, (byte) 0));
        assertEquals(new Point2D.Double(60, 0), dst);
        // a bend that may move only along y keeps its x
        h = new BendDragHandler(mode, 5, null, new Point(0, 0), new BendInfo((byte) 2));
        dst.setLocation(57, 0);
        assertEquals(0, h.snap(null, dst, (byte) 0));
        // a point already on a target stays there rather than going to the grid
        dst.setLocation(57, 83);
        assertEquals(0, h.snap(null, dst, (byte) 0));
    }

    @Test
    public void portSnapsToTheGridWhileItIsOn() {
        GridMode grid = new GridMode(true, 10);
        PortDragHandler h = new PortDragHandler(grid, 5);
        Point2D.Double dst = new Point2D.Double(0, 0);
        // 13, 27 goes to the nearest grid point, 10, 30.
        assertEquals(3, h.snap(new Point(13, 27), dst, (byte) 0));
        assertEquals(new Point2D.Double(10, 30), dst);
        assertTrue(h.isSnapped(null, null, (byte) 0));
        grid.enabled = false;
        // With the grid off nothing moves: dst keeps 10, 30 and the call returns 1 for the flag 1
        // it was given.
        assertEquals(1, h.snap(new Point(13, 27), dst, (byte) 1));
        assertEquals(new Point2D.Double(10, 30), dst);
        assertFalse(h.isSnapped(null, null, (byte) 0));
    }

    @Test
    public void anchorRulesPinOneAxis() {
        // The anchor is 5, 7. A snap with flag 2 sets x to 5 and keeps y, after which 5, 9 counts
        // as snapped. A later snap with flag 1 leaves dst alone, and 5, 9 then no longer counts.
        SnapBendHandler x = new SnapBendHandler(new BendMover(new Point(5, 7)), 5, null);
        Point2D.Double dst = new Point2D.Double(1, 2);
        assertEquals(3, x.snap(null, dst, (byte) 2));
        assertEquals(new Point2D.Double(5, 2), dst);
        assertTrue(x.isSnapped(null, new Point(5, 9), (byte) 0));
        assertEquals(1, x.snap(null, dst, (byte) 1));
        assertFalse(x.isSnapped(null, new Point(5, 9), (byte) 0));

        // With flags 0 the bend is moved onto the anchor 5, 7 and 2 comes back. Moving to 6, 7 is
        // then allowed but moving onto the anchor is not, and after a call with 3 the move to 6, 7
        // is refused as well.
        BendMoveHandler y = new BendMoveHandler(new BendEditor(new Point(5, 7)), 5, null);
        assertEquals(2, y.adjustBendFlags(null, dst, (byte) 0));
        assertEquals(new Point2D.Double(5, 7), dst);
        assertTrue(y.isMoveAllowed(null, new Point(6, 7), (byte) 0));
        assertFalse(y.isMoveAllowed(null, new Point(5, 7), (byte) 0));
        assertEquals(3, y.adjustBendFlags(null, dst, (byte) 3));
        assertFalse(y.isMoveAllowed(null, new Point(6, 7), (byte) 0));
    }

    @Test
    public void dragLineCoversItsLine() {
        DragLinePainter p = new DragLinePainter(new BendEditor(new Point(100, 50)), new Point(40, 0));
        assertEquals(new Rectangle(-30, 30, 190, 40), p.getBounds());
        // The reported box is checked against the pixels actually drawn, so any change to the line
        // must stay inside it.
        assertTrue(p.getBounds().contains(painted(p)));
    }
}
