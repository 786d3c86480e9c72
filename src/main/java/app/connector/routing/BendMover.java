/*
 * Keeps the anchor point that a bend is moved relative to.
 */
package app.connector.routing;

import app.geom.Point;

/** Moves a bend relative to a fixed anchor point. */
class BendMover {
    private final Point anchor;

    BendMover(Point anchor) {
        this.anchor = anchor;
    }

    Point getAnchor() {
        return anchor;
    }
}
