/*
 * Holds the fixed point where one end of an edge's path meets its node, plus a shared static
 * legacyMode switch.
 */
package app.connector.routing;

import app.geom.Point;

/** An end of an edge's path: the point where it meets its node. */
class Port {
    /** Stays false. */
    static boolean legacyMode;

    private final Point location;

    Port(Point location) {
        this.location = location;
    }

    Point getLocation() {
        return location;
    }
}
