/*
 * Groups the pieces of one split edge: RouteStep entries in path order plus the dummy nodes
 * joining them, with lookup by segment index.
 */
package app.layout.routing;

import app.graph.Edge;
import app.graph.PathList;
import java.util.ArrayList;

/**
 * An edge split into pieces: its steps in path order and the dummy nodes between them.
 */
class EdgeRoute {
    final Edge edge;
    final ArrayList steps = new ArrayList();
    final PathList dummyNodes = new PathList();

    EdgeRoute(Edge edge) {
        this.edge = edge;
    }

    /** The step covering the segment, or null. */
    RouteStep getStep(int segment) {
        // Scans in list order and returns the first step whose inclusive range holds the segment;
        // e.g. steps 0..2 and 3..5 give the second for segment 4.
        for (int i = 0; i < steps.size(); i++) {
            RouteStep step = (RouteStep) steps.get(i);
            if (step.firstSegment <= segment && segment <= step.lastSegment) {
                return step;
            }
        }
        return null;
    }
}
