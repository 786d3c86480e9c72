/*
 * Marks a node as used and snaps an edge's target point to a given x. When the source lies at
 * another x, the bends are rebuilt as a two-bend orthogonal step.
 */
package app.layout.hierarchic.chain;

import app.geom.Point;
import chart.label.LayoutGraph;
import java.util.HashSet;

/**
 * Helpers of SegmentPlanner.
 */
class TraceSupport {

    /**
     * Records the node as placed and lets the edge (if any) end at x: its bends are replaced by
     * an orthogonal step halfway between its ends when its source point lies at another x.
     */
    static void alignEdge(LayoutGraph graph, HashSet used, app.graph.Node node, app.graph.Edge edge, double x) {
        used.add(node);
        if (edge != null) {
            // Bends are cleared first so that the step points are the only bends left; the target
            // keeps its y.
            graph.clearBends(edge);
            Point source = graph.getSourcePoint(edge);
            double y = graph.getTargetPoint(edge).y;
            graph.setTargetPoint(edge, new Point(x, y));
            // Example: source (10, 0), target y 40 and x 30 give bends (10, 20) and (30, 20); an
            // equal x leaves the edge without bends.
            if (source.x != x) {
                app.layout.EdgeRoute route = graph.getRoute(edge);
                route.addPoint(source.x, 0.5d * (source.y + y));
                route.addPoint(x, 0.5d * (source.y + y));
            }
        }
    }
}
