/*
 * Checks that the OverlayPainter from SpanGuidePainter.createPainter reports bounds that contain
 * every pixel it paints, over the box 100, 60, 40 by 30. The helper varies only the side and
 * orientation bytes, for one horizontal and one vertical guide. Sides 2 widen the reported box by
 * 10 in y for the horizontal guide and by 40 in x for the vertical one.
 */
package app.connector.routing;

import static org.junit.Assert.*;

import app.geom.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import org.junit.Test;

public class SpanGuidePainterTest {
    private static OverlayPainter painter(int side, int orientation) {
        // start 120, span 10 to 40, bend at 80
        SpanGuidePainter guide = new SpanGuidePainter((byte) side, (byte) orientation, new Point(150, 90),
                0, 0, null, 120, 10, 40, 80);
        return guide.createPainter(new Rectangle2D.Double(100, 60, 40, 30));
    }

    @Test
    public void boundsCoverThePaintedGuides() {
        OverlayPainter horizontal = painter(1, 0);
        assertEquals(new Rectangle(72, -10, 98, 110), horizontal.getBounds());
        // painted draws into an image and scans it, so this fails whenever the guide draws outside
        // its reported box.
        assertTrue(horizontal.getBounds().contains(SnapRulesTest.painted(horizontal)));
        OverlayPainter vertical = painter(4, 1);
        assertEquals(new Rectangle(-10, 32, 130, 78), vertical.getBounds());
        assertTrue(vertical.getBounds().contains(SnapRulesTest.painted(vertical)));
        // the bottom and right sides reach further
        assertEquals(new Rectangle(72, -10, 98, 120), painter(2, 0).getBounds());
        assertEquals(new Rectangle(-10, 32, 170, 78), painter(2, 1).getBounds());
    }
}
