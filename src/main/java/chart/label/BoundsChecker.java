/*
 * Provides static checks on label boxes and edge end points, and creates the PortAssigner for a
 * graph.
 */
package chart.label;

import app.geom.LabelBox;
import app.geom.Point;
import app.graph.Edge;
import app.layout.PortAssigner;

/**
 * Checks of label bounds.
 */
public class BoundsChecker {
    /**
     * A box is invalid when any of its values is NaN or its width or height is negative.
     */
    static boolean isInvalid(LabelBox box) {
        // Summing the six values lets one isNaN test catch any NaN, because NaN carries through
        // addition. Infinities of opposite sign also sum to NaN, so they count as invalid too.
        return Double.isNaN(box.getAnchorX() + box.getAnchorY() + box.getWidth() + box.getHeight() + box.getUpX() + box.getUpY())
                || box.getWidth() < 0 || box.getHeight() < 0;
    }

    /** Moves an end point of the edge that lies outside its node's box back to the node's centre. */
    public static void checkEdge(LayoutGraph graph, Edge edge) {
        if (!inside(graph.getNodeLayout(edge.source()), graph.getSourcePoint(edge))) {
            // A zero relative point puts the end at the node's centre, since the absolute point is
            // the centre plus the relative point. The two ends are checked and reset
            // independently.
            graph.getEdgeLayout(edge).sourceRel = new Point(0.0, 0.0);
        }
        if (!inside(graph.getNodeLayout(edge.target()), graph.getTargetPoint(edge))) {
            graph.getEdgeLayout(edge).targetRel = new Point(0.0, 0.0);
        }
    }

    private static boolean inside(LayoutContext box, Point p) {
        // The bounds are inclusive, so a point lying exactly on the box border counts as inside
        // and is kept.
        return p.x >= box.x && p.x <= box.x + box.width && p.y >= box.y && p.y <= box.y + box.height;
    }

    /** The assigner that adds label layouts to the edges of the graph. */
    public static PortAssigner getPortAssigner(LayoutGraph graph) {
        return new PortAssigner(graph);
    }
}
