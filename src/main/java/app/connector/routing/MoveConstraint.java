/*
 * Base of the rules that limit how a bend may be dragged: subclasses decide from the mouse point
 * whether a target is allowed and move a point to fit, passing a flags byte from call to call.
 */
package app.connector.routing;

import app.geom.Point;

import java.awt.geom.Point2D;

/** A constraint on moving a bend, with the painter that shows it. */
abstract class MoveConstraint {
    final double distance;
    final OverlayPainter painter;

    MoveConstraint(double distance, OverlayPainter painter) {
        this.distance = distance;
        this.painter = painter;
    }

    public abstract boolean isMoveAllowed(Point mouse, Point target, byte flags);

    /** Moves a to fit the constraint and returns the flags after it. */
    public abstract byte adjustBendFlags(Point mouse, Point2D.Double a, byte flags);
}
