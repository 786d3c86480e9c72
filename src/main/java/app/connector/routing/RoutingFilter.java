/*
 * Wraps a NodeSet of edge states and answers true for an edge exactly when its state is the MARKED
 * object.
 */
package app.connector.routing;

import app.graph.NodeSet;

/** Selects for the router the edges whose state is MARKED. */
final class RoutingFilter implements NodeSet {
    private final NodeSet states;

    RoutingFilter(RoutedLayoutPolicy owner, NodeSet states) {
        this.states = states;
    }

    public Object get(Object edge) {
        return Boolean.valueOf(getBool(edge));
    }

    public boolean getBool(Object edge) {
        // Compared with ==, so a missing state, null or any other object gives false.
        return states.get(edge) == RoutingKeys.MARKED;
    }
}
