package app.connector.routing;

class ConnectorEdge extends app.graph.Edge {
    EdgeShape dependent;

    protected ConnectorEdge(Diagram diagram,
            app.graph.Node fromNode, app.graph.Edge fromEdge, app.graph.Node toNode, app.graph.Edge toEdge,
            int fromId, int toId, EdgeShape dependent) {
        super(diagram, fromNode, fromEdge, toNode, toEdge,
                fromId, toId);
        if (dependent != null) {
            this.dependent = dependent;
            dependent.attach(this);
        }
    }

    public Diagram getDiagram() {
        return (Diagram)getGraph();
    }

    /**
     * A Diagram target gets a new edge with its own copy of the dependent shape, if there is one,
     * no neighbour edges and ids 0.
     */
    public app.graph.Edge createChildEdge(app.graph.Graph diagram, app.graph.Node from, app.graph.Node to) {
        if (diagram instanceof Diagram) {
            return new ConnectorEdge((Diagram)diagram, from, null, to, null, 0, 0,
                dependent != null ? dependent.copy() : null);
        }

        return super.createChildEdge(diagram, from, to);
    }

    /**
     * The dependent shape is detached only after the edge itself.
     */
    protected void detach() {
        super.detach();
        if (dependent != null) {
            dependent.detach();
        }
    }
}
