/*
 * Immutable result of a label snap, pairing the chosen segment and point with the BoundingBox the
 * snap covers.
 */
package app.connector.routing;

import app.geom.Point;

/** Where a dragged label snaps: the segment, the point and the bounds the snap covers. */
class SnapResult {
    private final Segment segment;
    private final Point location;
    /**
     * Package-visible with no getter, so it is read directly as the field.
     */
    final BoundingBox bounds;

    SnapResult(Segment segment, Point location, BoundingBox bounds) {
        this.segment = segment;
        this.location = location;
        this.bounds = bounds;
    }

    Segment getSegment() {
        return segment;
    }

    Point getLocation() {
        return location;
    }
}
