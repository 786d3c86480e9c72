/*
 * Checks Profile as a function of x that starts at a constant, takes linear segments, merges with
 * another profile by keeping the larger value at each x, and can raise or overwrite whole
 * intervals.
 */
package app.geom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProfileTest {
    @Test
    public void mergeKeepsTheLargerValue() {
        Profile p = new Profile(0);
        p.setSegment(0, 20, 10, 1);
        // The segment starts at value 10 with slope 1, so x 5 gives 15. x 20 is past its end and
        // falls back to the base 0.
        assertEquals(15, p.getValue(5), 1e-9);
        assertEquals(0, p.getValue(20), 0);
        Profile q = new Profile(-Double.MAX_VALUE);
        q.setSegment(0, 20, 30, -1);
        p.merge(q);
        // the lines cross at x 10
        assertEquals(28, p.getValue(2), 1e-9);
        assertEquals(20, p.getValue(10), 1e-9);
        assertEquals(28, p.getValue(18), 1e-9);
        assertEquals(0, p.getValue(-5), 0);
        // addInterval lifts anything below 25 to 25 but leaves the 28 at x 2. setInterval over the
        // whole line replaces every value.
        p.addInterval(-10, 40, 25);
        assertEquals(28, p.getValue(2), 1e-9);
        assertEquals(25, p.getValue(10), 1e-9);
        assertEquals(25, p.getValue(30), 0);
        p.setInterval(-Double.MAX_VALUE, Double.MAX_VALUE, 3);
        assertEquals(3, p.getValue(2), 0);
    }
}
