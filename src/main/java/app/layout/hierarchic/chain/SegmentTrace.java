/*
 * Snapshot of one piece of a polyline at a band, built from the point before, the points inside
 * and the point after. Static accessors read it from outside. position reduces it to one x at the
 * band's middle, interpolating linearly where the piece crosses the middle and otherwise taking
 * the nearest point.
 */
package app.layout.hierarchic.chain;

import app.geom.Point;
import java.util.ArrayList;
import java.util.List;

/**
 * A piece of a polyline at a band: the point before, the points inside and the point after, and
 * which of the band's bounds it crosses. Start or end is null when the piece has none.
 */
class SegmentTrace {
    private final Point start;
    private final Point end;
    private final app.graph.EdgeList inside;
    private final boolean crossesMin;
    private final boolean crossesMax;

    SegmentTrace(Point start, Point end, app.graph.EdgeList inside, boolean crossesMin, boolean crossesMax) {
        this.start = start;
        this.end = end;
        // a copy, as the planner clears and reuses its list of inside points
        this.inside = new app.graph.EdgeList();
        if (inside != null) {
            this.inside.addAll(inside);
        }
        this.crossesMin = crossesMin;
        this.crossesMax = crossesMax;
    }

    static boolean crossesMin(SegmentTrace trace) {
        return trace.crossesMin;
    }

    static boolean crossesMax(SegmentTrace trace) {
        return trace.crossesMax;
    }

    static boolean crossesBoth(SegmentTrace trace) {
        return trace.crossesMin && trace.crossesMax;
    }

    static Point firstPoint(SegmentTrace trace) {
        return trace.start;
    }

    static Point secondPoint(SegmentTrace trace) {
        return trace.end;
    }

    /**
     * The x where the trace crosses the middle of the band, or else the x of its point nearest
     * to that middle. Spacing does not change it.
     */
    static double position(SegmentTrace trace, double minBound, double maxBound, double spacing) {
        List points = new ArrayList();
        if (trace.start != null) {
            points.add(trace.start);
        }
        for (int i = 0; i < trace.inside.size(); i++) {
            points.add(trace.inside.get(i));
        }
        if (trace.end != null) {
            points.add(trace.end);
        }
        double middle = 0.5d * (minBound + maxBound);
        // At least one point must exist; a trace with no start, no inside points and no end fails
        // here.
        Point nearest = (Point) points.get(0);
        for (int i = 0; i < points.size(); i++) {
            Point p = (Point) points.get(i);
            if (i > 0) {
                Point q = (Point) points.get(i - 1);
                // A strictly negative product means the two points lie on opposite sides of the
                // middle. A point exactly on the middle gives 0 and is left to the nearest-point
                // check.
                if ((q.y - middle) * (p.y - middle) < 0d) {
                    // Example: middle 50, q at (10, 40) and p at (30, 60) give 10 + 20 * 10 / 20 =
                    // 20.
                    return q.x + (p.x - q.x) * (middle - q.y) / (p.y - q.y);
                }
            }
            // The strict comparison keeps the earliest point among equally near ones.
            if (Math.abs(p.y - middle) < Math.abs(nearest.y - middle)) {
                nearest = p;
            }
        }
        return nearest.x;
    }
}
