/*
 * Holds the axes a bend may snap along and masks them by the axes that a move actually changed.
 */
package app.connector.routing;

/** A dragged bend and the axes it may snap along: bit 0 x, bit 1 y. */
class BendInfo {
    private final byte axes;

    BendInfo(byte axes) {
        this.axes = axes;
    }

    /** @return the bend's axes along which the offset dx, dy moved it */
    byte getDirection(double dx, double dy) {
        return (byte) (axes & ((dx != 0 ? 1 : 0) | (dy != 0 ? 2 : 0)));
    }
}
