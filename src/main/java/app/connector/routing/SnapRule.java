/*
 * Base of the snap rules: each holds a snap distance and an optional target, moves the dragged
 * point in place, and hands back coded bits telling which axes are now snapped.
 */
package app.connector.routing;

import app.geom.Point;

import java.awt.geom.Point2D;

/**
 * A rule that snaps a dragged point. The coded bits tell which axes are snapped: bit 0 x, bit 1 y.
 */
abstract class SnapRule {
    final double snapDistance;
    final SnapTarget target;

    SnapRule(double snapDistance, SnapTarget target) {
        this.snapDistance = snapDistance;
        this.target = target;
    }

    SnapRule(double snapDistance) {
        // Leaves the target null for rules that snap without one.
        this(snapDistance, null);
    }

    /** Snaps dst, dragged from src, and returns the coded bits after this rule. */
    public abstract byte snap(Point src, Point2D.Double dst, byte codedBits);

    public abstract boolean isSnapped(Point src, Point dst, byte codedBits);
}
