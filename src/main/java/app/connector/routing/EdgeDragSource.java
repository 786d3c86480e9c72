/*
 * The static accessors read and write the dragged edge view of a given source.
 */
package app.connector.routing;

/** Source of edge drags in the view: remembers the edge view being dragged. */
class EdgeDragSource {
    private EdgeView draggedEdge;

    static EdgeView getDraggedEdge(EdgeDragSource source) {
        return source.draggedEdge;
    }

    static void setDraggedEdge(EdgeDragSource source, EdgeView edge) {
        source.draggedEdge = edge;
    }
}
