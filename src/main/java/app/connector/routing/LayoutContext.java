/*
 * Treats an edge's path as an array of points: the source port, each bend, then the target port,
 * so n bends give n + 1 segments. findSegment and findNearestSegment pick the segment nearest to a
 * label box centre. project moves a box onto a segment, and findIntersections lists where one
 * segment crosses the paths of other edges. Negative segment indexes count back from the end.
 */
package app.connector.routing;

import app.connector.search.IntersectionQuery;
import app.connector.search.SegmentIntersection;
import app.geom.LabelBox;
import app.geom.Line;
import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.EdgeList;

import java.awt.geom.Point2D;

/**
 * Geometry of label drags along the path of an edge, from its source port through its bends to
 * its target port: segments, projections onto them and crossings with other paths.
 */
class LayoutContext {
    /** @return the segment of a label whose data names none: the first, of no known edge */
    Object getDefaultSegment() {
        return new Segment(null, 0, null);
    }

    /**
     * @param mode 0: every segment is searched
     * @return the segment of the edge's path nearest to the box centre, the hint's on a tie
     */
    Segment findSegment(LabelBox box, EdgeView edge, Segment hint, byte mode) {
        return nearest(box, edge, path(edge, edge.getSourcePort(), edge.getTargetPort()), hint);
    }

    /** @return the segment of the path between the given ports nearest to the box centre */
    Object findNearestSegment(LabelBox box, EdgeView edge, Port sp, Port tp) {
        // No hint is passed, so on a tie the lowest index wins.
        return nearest(box, edge, path(edge, sp, tp), null);
    }

    /** Centres box on the point of segment sn nearest to its centre; returns box. */
    LabelBox project(LabelBox box, EdgeView edge, Port sp, Port tp, Segment sn) {
        Point[] p = path(edge, sp, tp);
        // With 2 bends the path has 4 points and 3 segments, so index -1 resolves to 2, the last
        // segment.
        int i = index(sn, p.length - 1);
        box.moveTo(closest(p[i], p[i + 1], box.getCenter()));
        return box;
    }

    /**
     * @return a SegmentIntersection for each crossing of the query's segment with the paths of
     *         the other edges (when option bit 0 is on), its box a copy of the query's box centred
     *         on the crossing
     */
    EdgeList findIntersections(IntersectionQuery query, EdgeView edge, Port sp, Port tp) {
        Point[] p = path(edge, sp, tp);
        Segment sn = (Segment) query.getSegment();
        int i = index(sn, p.length - 1);
        EdgeList found = new EdgeList();
        Diagram diagram = (Diagram) edge.edge.getGraph();
        for (EdgeCursor ec = diagram.edges(); ec.valid(); ec.next()) {
            EdgeView other = diagram.getEdgeView(ec.edge());
            // With option bit 0 off, every edge is skipped and the list stays empty.
            if (other == edge || (query.getOptions() & 1) == 0) {
                continue;
            }
            Point[] q = path(other, other.getSourcePort(), other.getTargetPort());
            for (int j = 0; j + 1 < q.length; j++) {
                // Crossings at segment ends count too, so a path that touches at a bend can be
                // reported once for each of its two segments.
                Point x = crossing(p[i], p[i + 1], q[j], q[j + 1]);
                if (x != null) {
                    LabelBox b = query.getBox().copy();
                    b.moveTo(x);
                    found.add(new SegmentIntersection(sn, b));
                }
            }
        }
        return found;
    }

    private static Segment nearest(LabelBox box, EdgeView edge, Point[] p, Segment hint) {
        Point c = box.getCenter();
        int h = hint == null ? -1 : index(hint, p.length - 1);
        int best = 0;
        double bestDistance = Double.POSITIVE_INFINITY;
        for (int i = 0; i + 1 < p.length; i++) {
            double d = Point.distance(closest(p[i], p[i + 1], c), c);
            // Strict < keeps the first of equal distances unless the hinted index is among them.
            // Example: distances 2, 1, 1 with hint 2 choose segment 2; without a hint they choose
            // segment 1.
            if (d < bestDistance || (d == bestDistance && i == h)) {
                best = i;
                bestDistance = d;
            }
        }
        return new Segment(edge, best, new Line(p[best], p[best + 1]));
    }

    /** @return the segment's index, negative ones counted back from count */
    private static int index(Segment s, int count) {
        return s.getIndex() < 0 ? s.getIndex() + count : s.getIndex();
    }

    private static Point[] path(EdgeView edge, Port sp, Port tp) {
        Point[] p = new Point[edge.getBendCount() + 2];
        p[0] = sp.getLocation();
        for (int i = 0; i < edge.getBendCount(); i++) {
            Point2D b = (Point2D) edge.bends.get(i);
            p[i + 1] = new Point(b.getX(), b.getY());
        }
        p[p.length - 1] = tp.getLocation();
        return p;
    }

    /** @return the point of segment a-b nearest to c */
    private static Point closest(Point a, Point b, Point c) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double len2 = dx * dx + dy * dy;
        // t is the projection of c onto a-b as a fraction of its length, clamped to [0, 1]; a
        // zero-length segment gives a. Example: a (0, 0), b (10, 0), c (4, 3) give t 0.4 and the
        // point (4, 0); c (-5, 2) clamps to (0, 0).
        double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((c.x - a.x) * dx + (c.y - a.y) * dy) / len2));
        return new Point(a.x + t * dx, a.y + t * dy);
    }

    /** @return where segments a-b and c-d cross, null when they do not */
    private static Point crossing(Point a, Point b, Point c, Point d) {
        double rx = b.x - a.x;
        double ry = b.y - a.y;
        double sx = d.x - c.x;
        double sy = d.y - c.y;
        double den = rx * sy - ry * sx;
        // A zero cross product means the segments are parallel or collinear, which is reported as
        // no crossing even when they overlap.
        if (den == 0) {
            return null;
        }
        double t = ((c.x - a.x) * sy - (c.y - a.y) * sx) / den;
        double u = ((c.x - a.x) * ry - (c.y - a.y) * rx) / den;
        // t runs along a-b and u along c-d, and both must lie in [0, 1]. Example: a (0, 0), b (10,
        // 0), c (5, -5), d (5, 5) give den 100, t 0.5, u 0.5 and the point (5, 0).
        return t < 0 || t > 1 || u < 0 || u > 1 ? null : new Point(a.x + t * rx, a.y + t * ry);
    }
}
