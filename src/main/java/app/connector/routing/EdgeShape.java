/*
 * An EdgeView that can be attached to an edge, detached and copied.
 */
package app.connector.routing;

/** The dependent shape of a connector edge: its view, attached to the edge while it lives. */
class EdgeShape extends EdgeView {
    void attach(app.graph.Edge edge) {
        this.edge = edge;
    }

    void detach() {
        edge = null;
    }

    /** @return a shape with the same bends and state, attached to no edge */
    EdgeShape copy() {
        EdgeShape copy = new EdgeShape();
        // The new list holds the same bend objects, and the label target array is a shallow clone.
        copy.bends.addAll(bends);
        copy.labelTargets = labelTargets.clone();
        copy.enabled = enabled;
        return copy;
    }
}
