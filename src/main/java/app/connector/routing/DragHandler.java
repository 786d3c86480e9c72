/*
 * Call order for one drag: updateState, then layoutStep on each move, then resetState and release.
 */
package app.connector.routing;

/** Follows a drag: set up from its state, one layout step per mouse move, reset and released. */
interface DragHandler {
    void updateState(DragState state);

    void layoutStep(DragState state);

    void resetState(DragState state);

    void release();
}
