/*
 * Collects extra bend points per chain edge while an offset map is present; each edge's list is
 * created on its first bend and grows in the order the points come.
 */
package app.layout.hierarchic.chain;

/**
 * Extra bends of chain edges around dummies with an offset. It is enabled when an offset map is
 * given, and accepts the edges its edge set marks; the bends are kept per edge.
 */
class BendContext {
    /**
     * Null means the step is off; isEnabled tests only this.
     */
    private final app.graph.NodeMap offsets;
    private final app.graph.NodeSet edges;
    final app.graph.EdgeMap bends = new app.graph.EdgeMap();

    BendContext(app.graph.NodeMap offsets, app.graph.NodeSet edges) {
        this.offsets = offsets;
        this.edges = edges;
    }

    boolean isEnabled() {
        // Only the offset map decides; the edge set is not checked.
        return offsets != null;
    }

    boolean accepts(app.graph.Edge edge) {
        // With no edge set no edge is accepted, even while enabled.
        return edges != null && edges.getBool(edge);
    }

    app.graph.NodeMap offsets() {
        return offsets;
    }

    void addBend(app.graph.Edge edge, app.geom.Point point) {
        // The list is made and stored on the first bend of an edge, so edges with no bend have no
        // entry.
        app.graph.EdgeList list = (app.graph.EdgeList) bends.get(edge);
        if (list == null) {
            list = new app.graph.EdgeList();
            bends.set(edge, list);
        }
        list.add(point);
    }
}
