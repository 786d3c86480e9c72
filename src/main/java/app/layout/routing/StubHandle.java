/*
 * Describes one candidate port stub with an immutable place, side flags and cost, plus a suspended
 * flag that suspend and resume switch on and off.
 */
package app.layout.routing;

/**
 * A port stub of an edge end: a fixed place relative to the node centre, or any place, on the
 * sides given (flags 1 north, 2 south, 4 east, 8 west), at a cost. A suspended stub is not offered
 * until it is resumed.
 */
public class StubHandle {
    public final boolean fixed;
    public final double x;
    public final double y;
    /**
     * Flags combine by bitwise or: 5 allows north or east, and 12 allows east or west.
     */
    public final int sides;
    public final double cost;
    private boolean suspended;

    public StubHandle(boolean fixed, double x, double y, int sides, double cost) {
        this.fixed = fixed;
        this.x = x;
        this.y = y;
        this.sides = sides;
        this.cost = cost;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    public boolean isSuspended() {
        return suspended;
    }
}
