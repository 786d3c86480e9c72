/*
 * Leader from start to end at a distance, passing null and 0.0 to its base.
 */
package chart.label;

import app.geom.Point;

class LeaderLine
extends AbstractLeader {
    LeaderLine(Point start, Point end, double distance) {
        super(null, start, end, distance, 0.0);
    }

    public int getKind() {
        return 3;
    }
}
