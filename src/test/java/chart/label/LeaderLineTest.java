/*
 * Checks that a LeaderLine built from two points and a distance reports kind 3, keeps the very
 * point objects and the distance it was given, and starts with no owner.
 */
package chart.label;

import static org.junit.Assert.*;

import app.geom.Point;
import org.junit.Test;

public class LeaderLineTest {
    @Test
    public void leaderOfKindThreeBetweenTwoPoints() {
        Point start = new Point(0.0, 0.0);
        Point end = new Point(30.0, 40.0);
        LeaderLine line = new LeaderLine(start, end, 5.0);
        assertEquals(3, line.getKind());
        assertSame(start, line.start);
        assertSame(end, line.end);
        assertEquals(5.0, line.distance, 0.0);
        assertNull(line.owner);
    }
}
