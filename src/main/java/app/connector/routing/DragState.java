/*
 * Records a drag's fixed start and the current mouse position; moveTo updates the position and
 * notes whether that call changed it.
 */
package app.connector.routing;

/** A drag: where it started, where the mouse is now, the dragged data and its context. */
class DragState {
    private final double startX;
    private final double startY;
    private double x;
    private double y;
    private boolean moved;
    private final Object data;
    private final DragContext context;

    DragState(double startX, double startY, Object data, DragContext context) {
        this.startX = startX;
        this.startY = startY;
        // The mouse starts at the drag origin, and moved stays false until moveTo reports a
        // change.
        this.x = startX;
        this.y = startY;
        this.data = data;
        this.context = context;
    }

    /** Moves the mouse to x, y; isMoved then tells whether that changed its place. */
    void moveTo(double x, double y) {
        // Only the last move counts: moving to (5, 5) and then to (5, 5) again leaves isMoved
        // false.
        moved = x != this.x || y != this.y;
        this.x = x;
        this.y = y;
    }

    boolean isMoved() {
        return moved;
    }

    double getStartX() {
        return startX;
    }

    double getStartY() {
        return startY;
    }

    double getX() {
        return x;
    }

    double getY() {
        return y;
    }

    Object getData() {
        return data;
    }

    DragContext getContext() {
        return context;
    }
}
