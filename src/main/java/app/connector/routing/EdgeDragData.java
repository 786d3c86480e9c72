/*
 * Carries the state of one edge label drag. Only the segment can change, through setSegment; the
 * edge, box and options stay fixed. The segment starts as whatever Object the constructor received
 * and becomes a Segment once set.
 */
package app.connector.routing;

import app.geom.LabelBox;
import app.graph.Edge;

/**
 * A dragged edge label: its edge, its box (moved by the drag), the segment it sits on and the
 * options of the intersection search.
 */
class EdgeDragData {
    private final Edge edge;
    private final LabelBox box;
    private Object segment;
    private final int options;

    EdgeDragData(Edge edge, LabelBox box, Object segment, int options) {
        this.edge = edge;
        this.box = box;
        this.segment = segment;
        this.options = options;
    }

    Edge getEdge() {
        return edge;
    }

    EdgeView getEdgeView() {
        // Requires the edge's graph to be a Diagram, as the cast shows.
        return ((Diagram) edge.getGraph()).getEdgeView(edge);
    }

    LabelBox getBox() {
        return box;
    }

    /** @return the segment the label sits on, or whatever the label's model gave */
    Object getStartSegment() {
        return segment;
    }

    void setSegment(Segment segment) {
        this.segment = segment;
    }

    int getOptions() {
        return options;
    }
}
