/*
 * Grows a min/max box one point at a time. While it is empty, its minimums are positive infinity
 * and its maximums negative infinity, so the first point sets all four bounds.
 */
package app.connector.routing;

import app.geom.Point;

/** The smallest axis-parallel box around what was added; empty until then. */
class BoundingBox {
    double minX = Double.POSITIVE_INFINITY;
    double minY = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY;
    double maxY = Double.NEGATIVE_INFINITY;

    BoundingBox() {
    }

    /** The box of the two corner points. */
    BoundingBox(double x1, double y1, double x2, double y2) {
        add(x1, y1);
        add(x2, y2);
    }

    void add(Point p) {
        add(p.x, p.y);
    }

    /** Adds a box that is not empty. */
    void add(BoundingBox box) {
        // Adding the two opposite corners is enough, since add only widens the four bounds.
        add(box.minX, box.minY);
        add(box.maxX, box.maxY);
    }

    private void add(double x, double y) {
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x);
        maxY = Math.max(maxY, y);
    }
}
