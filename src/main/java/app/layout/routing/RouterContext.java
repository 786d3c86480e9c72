/*
 * Bundles the layout graph with the RouteState of its edges, so router parts reach both through
 * one object; both are fixed at construction.
 */
package app.layout.routing;

import chart.label.LayoutGraph;

/**
 * What a router works on: the graph and the routing state of its edges.
 */
class RouterContext {
    private final LayoutGraph graph;
    private final RouteState routeState;

    RouterContext(LayoutGraph graph, RouteState routeState) {
        this.graph = graph;
        this.routeState = routeState;
    }

    LayoutGraph getGraph() {
        return graph;
    }

    RouteState getRouteState() {
        return routeState;
    }
}
