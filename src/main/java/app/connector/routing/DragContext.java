/*
 * Bundles the fixed settings of one drag. The snap distance is in view pixels, and hasPreview
 * reports whether a preview was given.
 */
package app.connector.routing;

/**
 * Where a drag runs: the view, the snap distance in view pixels, and the preview with its
 * handles shown or not (no preview when null).
 */
class DragContext {
    final ScrollView view;
    final double snapDistance;
    final boolean handles;
    private final DragPreview preview;

    DragContext(ScrollView view, double snapDistance, boolean handles, DragPreview preview) {
        this.view = view;
        this.snapDistance = snapDistance;
        this.handles = handles;
        this.preview = preview;
    }

    boolean hasPreview() {
        return preview != null;
    }

    DragPreview getPreview() {
        return preview;
    }
}
