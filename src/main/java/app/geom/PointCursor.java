/*
 * Walks a PolyLine's segments by index from 0, building each segment anew on every current call.
 */
package app.geom;

/**
 * Cursor over the segments of a polyline.
 */
public class PointCursor {
    private final PolyLine line;
    private int index;

    PointCursor(PolyLine line) {
        this.line = line;
    }

    public boolean valid() {
        // A line with one point has no segments, so the cursor starts invalid.
        return index < line.segmentCount();
    }

    public PolyPoint current() {
        return line.getSegment(index);
    }

    public void next() {
        index++;
    }
}
