/*
 * Stores the placement of a move guide for subclasses and leaves the drawing to them:
 * createPainter builds the overlay from the node's new bounds. Every stored value is fixed at
 * construction. spanStart and spanEnd are package-visible, and the other values are read through
 * getters.
 */
package app.connector.routing;

import app.geom.Point;

import java.awt.geom.Rectangle2D;

/**
 * Guides shown while a node is moved beside a span: the orientation (0 horizontal), the side of
 * the node the guide starts at (1 top, 4 left, others bottom or right), the mouse, the start
 * coordinate and the two ends of the span.
 */
abstract class GuideHandler {
    private final byte side;
    private final byte orientation;
    private final Point mouse;
    private final double startCoordinate;
    final double spanStart;
    final double spanEnd;

    GuideHandler(byte side, byte orientation, Point mouse, double extent, double fw, Object item,
                 double startCoordinate, double spanStart, double spanEnd) {
        this.side = side;
        this.orientation = orientation;
        this.mouse = mouse;
        this.startCoordinate = startCoordinate;
        this.spanStart = spanStart;
        this.spanEnd = spanEnd;
    }

    byte getOrientation() {
        return orientation;
    }

    byte getSide() {
        return side;
    }

    Point getMouse() {
        return mouse;
    }

    double getStartCoordinate() {
        return startCoordinate;
    }

    /** @return the painter of the guides for the node's new bounds */
    public abstract OverlayPainter createPainter(Rectangle2D newBounds);
}
