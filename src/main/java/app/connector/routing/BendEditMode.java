/*
 * Snaps a dragged bend point one axis at a time. snapPoint picks the axes from the direction bits.
 * snap then compares the coordinate with the matching coordinate of every point in targets, and
 * falls back to the grid only when no target lies within the radius.
 */
package app.connector.routing;

import app.geom.Point;

import java.util.ArrayList;

/**
 * Bend editing in the view: a dragged bend snaps to the coordinates of the target points (the
 * other points of its edge) and, where none is near, to the grid.
 */
class BendEditMode {
    final ScrollView view;
    final GridMode grid;
    /** Points a dragged bend lines up with. */
    final ArrayList targets = new ArrayList();
    /** Snap radius in view pixels. */
    private final double snapRadius;

    BendEditMode(ScrollView view, GridMode grid, double snapRadius) {
        this.view = view;
        this.grid = grid;
        this.snapRadius = snapRadius;
    }

    static double getSnapRadius(BendEditMode mode) {
        return mode.snapRadius;
    }

    /**
     * Snaps x when direction has bit 0 and y when it has bit 1: to the nearest target coordinate
     * within radius, otherwise to the grid when it is on.
     */
    static Point snapPoint(BendEditMode mode, double x, double y, double radius, GridMode grid,
                           byte direction) {
        return new Point((direction & 1) != 0 ? mode.snap(x, radius, grid, true) : x,
                (direction & 2) != 0 ? mode.snap(y, radius, grid, false) : y);
    }

    /**
     * Keeps the closest target within the radius, which is inclusive; because of <=, a later
     * target at the same distance wins. Example: v 103, radius 5, targets at x 100 and 105 take
     * 100 first (distance 3), then 105 (distance 2).
     */
    private double snap(double v, double radius, GridMode grid, boolean isX) {
        double best = v;
        double bestDistance = radius;
        boolean found = false;
        for (int i = 0; i < targets.size(); i++) {
            Point p = (Point) targets.get(i);
            double t = isX ? p.x : p.y;
            if (Math.abs(t - v) <= bestDistance) {
                best = t;
                bestDistance = Math.abs(t - v);
                found = true;
            }
        }
        if (!found && grid != null && grid.isGridEnabled()) {
            return isX ? grid.snapX(v) : grid.snapY(v);
        }
        return best;
    }
}
