package app.connector.routing;

import chart.label.router.edges.EdgeRouter;

/** Keys and values of the edge data that RoutedLayoutPolicy reads and installs. */
final class RoutingKeys {
    /** Key of the state of each edge. */
    static final Object EDGE_STATE = "app.connector.routing.RoutingKeys.EDGE_STATE";
    /** Key under which the router finds the edges it routes. */
    static final Object EDGE_FILTER = EdgeRouter.SELECTED_EDGES;
    /** The state of an edge to route and check, compared by identity. */
    static final Object MARKED = new Object();
}
