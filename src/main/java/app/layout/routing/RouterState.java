/*
 * Pairs one edge with the context it is routed in; RouterBase.captureState and restoreState
 * receive it around the routing of that edge.
 */
package app.layout.routing;

import app.graph.Edge;

/**
 * The edge a router is about to route, in its context.
 */
class RouterState {
    private final RouterContext context;
    private final Edge edge;

    RouterState(RouterContext context, Edge edge) {
        this.context = context;
        this.edge = edge;
    }

    RouterContext getContext() {
        return context;
    }

    Edge getEdge() {
        return edge;
    }
}
