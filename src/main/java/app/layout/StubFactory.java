/*
 * Makes port stubs, either at a fixed point relative to the node centre or anywhere on the given
 * sides, each with a cost.
 */
package app.layout;

import app.layout.routing.StubHandle;

/**
 * Makes the port stubs that are offered to an edge end as port candidates. Sides are flags: 1
 * north, 2 south, 4 east, 8 west, 255 any.
 */
public class StubFactory {
    /** A stub at (x, y) relative to the node centre, leaving at the sides given, with no cost. */
    public static StubHandle create(double x, double y, int sides) {
        // Passes cost 0.0, so these stubs cost nothing; sides 5 is 1 plus 4, north or east.
        return createWithCost(x, y, sides, 0.0);
    }

    public static StubHandle createWithCost(double x, double y, int sides, double cost) {
        // The first argument true marks the point as a fixed position.
        return new StubHandle(true, x, y, sides, cost);
    }

    /** A stub anywhere on the sides given. */
    public static StubHandle createForSides(int sides, double cost) {
        // False marks a stub with no fixed point; its coordinates are given as zero.
        return new StubHandle(false, 0.0, 0.0, sides, cost);
    }
}
