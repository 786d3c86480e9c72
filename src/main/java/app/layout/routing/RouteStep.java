/*
 * Records one piece of a split edge with its inclusive range of original segment indices, which
 * EdgeRoute.getStep searches, and collects the original labels copied onto it.
 */
package app.layout.routing;

import app.graph.Edge;
import app.layout.Port;
import java.util.ArrayList;

/**
 * One piece of a split edge: the edge standing for it, the first and last segment of the original
 * path it covers, and the original labels copied onto it (null while there are none).
 */
class RouteStep {
    final Edge edge;
    final int firstSegment;
    final int lastSegment;
    ArrayList labels;

    RouteStep(Edge edge, int firstSegment, int lastSegment) {
        this.edge = edge;
        this.firstSegment = firstSegment;
        this.lastSegment = lastSegment;
    }

    void addLabel(Port label) {
        // The list is created on the first label, so a step without labels keeps labels null and
        // readers must check for null.
        if (labels == null) {
            labels = new ArrayList();
        }
        labels.add(label);
    }
}
