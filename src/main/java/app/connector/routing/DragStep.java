/*
 * Built once per step from the realizer and the drag state. It reads the layout context and the
 * start segment from the realizer. When the mouse moved, it shifts the dragged label box by the
 * mouse offset. It then fills extent with the box's four corners, so extent also covers a rotated
 * box.
 */
package app.connector.routing;

import app.geom.LabelBox;
import app.geom.Point;
import app.graph.EdgeList;

/**
 * One step of a label drag: the label box moved with the mouse (when it moved), the segment the
 * label sat on at the drag start, the segment of this step and the extent of the moved box.
 */
class DragStep {
    final EdgeDragData data;
    final LayoutContext context;
    final LabelBox box;
    final Segment startSegment;
    final BoundingBox extent = new BoundingBox();
    Segment segment;
    private final DragState state;
    private final EdgeRealizer realizer;

    DragStep(EdgeRealizer realizer, DragState state) {
        this.state = state;
        this.realizer = realizer;
        data = (EdgeDragData) state.getData();
        context = EdgeRealizer.getLayoutContext(realizer);
        startSegment = EdgeRealizer.getStartSegment(realizer);
        box = data.getBox();
        if (state.isMoved()) {
            Point pivot = EdgeRealizer.getPivot(realizer);
            // The box moves to the pivot plus the mouse offset from the drag start: pivot (50,
            // 20), start (10, 10) and mouse (15, 30) move it to (55, 40).
            box.moveTo(new Point(pivot.x + state.getX() - EdgeRealizer.getStartX(realizer),
                    pivot.y + state.getY() - EdgeRealizer.getStartY(realizer)));
        }
        Point[] corners = DragPreview.corners(box);
        for (int i = 0; i < corners.length; i++) {
            extent.add(corners[i]);
        }
    }

    /** Takes back the segment of the realizer's last step. */
    void restoreSegment() {
        segment = EdgeRealizer.getLastSegment(realizer);
    }

    /** @return the place of the last snap result in path, or the box centre when there is none */
    Point getLocation(EdgeList path) {
        return path.isEmpty() ? box.getCenter() : ((SnapResult) path.last()).getLocation();
    }

    LabelBox getBox() {
        return box;
    }

    double getZoom() {
        return state.getContext().view.getZoom();
    }

    /** @return the snap distance in model units */
    double getSnapDistance() {
        // Pixels are divided by zoom: 10 pixels at zoom 2 are 5 model units.
        return state.getContext().snapDistance / getZoom();
    }
}
