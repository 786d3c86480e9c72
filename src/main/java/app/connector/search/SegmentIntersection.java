/*
 * Immutable result of a crossing search, holding the segment crossed and a LabelBox placed at the
 * crossing, both kept as given.
 */
package app.connector.search;

import app.geom.LabelBox;

/** A crossing found on a segment: the segment and the label box centred on the crossing. */
public class SegmentIntersection {
    private final Object segment;
    private final LabelBox box;

    public SegmentIntersection(Object segment, LabelBox box) {
        this.segment = segment;
        this.box = box;
    }

    public Object getSegment() {
        return segment;
    }

    public LabelBox getBox() {
        return box;
    }
}
