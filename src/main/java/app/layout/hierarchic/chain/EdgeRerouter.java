/*
 * Moves one end of an edge from a given node onto a replacement node in the owner's graph. The
 * replacement is re-inserted if absent and takes the old node's size and location before the edge
 * is changed; the static rerouteEdge runs this.
 */
package app.layout.hierarchic.chain;

class EdgeRerouter {
    final app.graph.Edge edge;
    final app.graph.Node reroute;
    final app.graph.Node target;
    private final ChainLayerData owner;

    EdgeRerouter(ChainLayerData owner, app.graph.Edge edge, app.graph.Node reroute, app.graph.Node target) {
        this.owner = owner;
        this.edge = edge;
        this.reroute = reroute;
        this.target = target;
    }

    private void reroute() {
        // The node being replaced must be an endpoint of the edge; otherwise a RuntimeException is
        // thrown before any change is made.
        if (this.edge.source() != this.target && this.edge.target() != this.target) {
            throw new RuntimeException("Edge should contain endpoint " + this.target);
        } else {
            if (!this.owner.graph.contains(this.reroute)) {
                this.owner.graph.reInsertNode(this.reroute);
            }

            // the replacement node takes over the geometry of the replaced endpoint
            this.owner.graph.setLayout(this.reroute, this.owner.graph.getSize(this.target));
            this.owner.graph.setLayout(this.reroute, this.owner.graph.getLocation(this.target));
            // For a self-loop on that node, only the source end moves.
            if (this.edge.source() == this.target) {
                this.owner.graph.changeEdge(this.edge, this.reroute, this.edge.target());
            } else {
                this.owner.graph.changeEdge(this.edge, this.edge.source(), this.reroute);
            }

        }
    }

    static void rerouteEdge(EdgeRerouter rerouter) {
        rerouter.reroute();
    }
}
