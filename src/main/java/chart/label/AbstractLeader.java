/*
 * Holds the immutable geometry shared by all leader kinds: owner, start and end points, distance
 * and offset. Each subclass reports its own kind through getKind.
 */
package chart.label;

import app.geom.Point;

/**
 * A leader line of some kind from a start point to an end point, kept at a distance from what it
 * points at and shifted by an offset, for an owner (null when it has none).
 */
abstract class AbstractLeader {
    /**
     * May be null for a leader without an owner.
     */
    final Object owner;
    final Point start;
    final Point end;
    final double distance;
    final double offset;

    AbstractLeader(Object owner, Point start, Point end, double distance, double offset) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.distance = distance;
        this.offset = offset;
    }

    public abstract int getKind();
}
