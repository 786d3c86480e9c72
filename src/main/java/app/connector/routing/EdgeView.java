/*
 * Builds its path from the diagram. The path ends at the centres of the source and target
 * NodeShapes, with the bends in between. edge must therefore be set, and its graph must be a
 * Diagram, before these methods run.
 */
package app.connector.routing;

import chart.label.EdgeLabelTarget;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * The drawn path of an edge: from the centre of its source shape through its bends to the
 * centre of its target shape. A disabled view is not drawn.
 */
class EdgeView extends chart.label.EdgeLayout {
    app.graph.Edge edge;
    final ArrayList bends = new ArrayList();
    EdgeLabelTarget[] labelTargets = new EdgeLabelTarget[0];
    boolean enabled = true;

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Adds the bounds of the path to r. */
    void unionPathBounds(Rectangle r) {
        Diagram diagram = (Diagram) edge.getGraph();
        NodeShape from = diagram.getNodeView(edge.source());
        NodeShape to = diagram.getNodeView(edge.target());
        // Only the path points count, not the extents of the shapes; Diagram.getBounds adds the
        // shapes separately.
        Rectangle2D path = new Rectangle2D.Double(from.getX(), from.getY(), 0, 0);
        for (int i = 0; i < bends.size(); i++) {
            path.add((Point2D) bends.get(i));
        }
        path.add(to.getX(), to.getY());
        r.add(path.getBounds());
    }

    /** @return the source end of the path: the centre of the source shape */
    Port getSourcePort() {
        return new Port(((Diagram) edge.getGraph()).getNodeView(edge.source()).getLocation());
    }

    /**
     * Both ports are created fresh on each call from the shapes' current locations.
     */
    Port getTargetPort() {
        return new Port(getTarget().getLocation());
    }

    NodeShape getTarget() {
        return ((Diagram) edge.getGraph()).getNodeView(edge.target());
    }

    int getBendCount() {
        return bends.size();
    }

    /** @return the number of straight pieces of the path */
    int getPathCount() {
        // Bends split the path, so two bends give three pieces.
        return bends.size() + 1;
    }
}
