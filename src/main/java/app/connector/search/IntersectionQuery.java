/*
 * A mutable holder that a caller fills through setters before a crossing search runs; unset fields
 * stay null and options stays 0, which leaves bit 0 off.
 */
package app.connector.search;

import app.geom.LabelBox;

/**
 * A search for the points where a segment of a dragged label's edge crosses other paths: the
 * segment, the context that runs the search, the label box and the options (bit 0 on: the
 * crossings with the other edges are searched).
 */
public class IntersectionQuery {
    private Object segment;
    private Object context;
    private LabelBox box;
    private int options;

    public void setSegment(Object segment) {
        this.segment = segment;
    }

    public Object getSegment() {
        return segment;
    }

    /**
     * The context has no getter in this class; it is only stored.
     */
    public void setContext(Object context) {
        this.context = context;
    }

    public void setBox(LabelBox box) {
        this.box = box;
    }

    public LabelBox getBox() {
        return box;
    }

    public void setOptions(int options) {
        this.options = options;
    }

    public int getOptions() {
        return options;
    }
}
