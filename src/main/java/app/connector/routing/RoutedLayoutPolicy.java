/*
 * Wraps an edge router as a layouter that accepts every graph. It reads the edge state map,
 * registers a routing filter built from it under the edge filter key for the router's run, removes
 * the filter afterwards, and then passes each edge whose state is MARKED to the bounds checker.
 */
package app.connector.routing;

import app.graph.EdgeCursor;
import app.graph.EdgeMap;
import app.graph.Edge;
import chart.label.LayoutGraph;
import chart.label.BoundsChecker;
import chart.label.Layouter;
import chart.label.router.edges.EdgeRouter;

/**
    Runs the wrapped edge router with a routing filter installed
    and afterwards checks every edge marked in the edge state map.
*/
class RoutedLayoutPolicy implements Layouter {
    private final EdgeRouter router;

    RoutedLayoutPolicy( EdgeRouter router ) {
        this.router = router;
    }

    public boolean canLayout( LayoutGraph graph ) {
        return true;
    }

    public void doLayout( LayoutGraph graph ) {
        boolean abort = Flags.abort;
        EdgeMap sel = graph.getDataProvider(RoutingKeys.EDGE_STATE);

        graph.addDataProvider(RoutingKeys.EDGE_FILTER, new RoutingFilter(this, sel));
        this.router.doLayout(graph);
        graph.removeDataProvider(RoutingKeys.EDGE_FILTER);

        for( EdgeCursor ec = graph.edges(); ec.valid(); ) {
            Edge e = ec.edge();
            // The state is compared by reference, so only the RoutingKeys.MARKED object itself
            // matches.
            if( sel.get(e) == RoutingKeys.MARKED ) {
                BoundsChecker.checkEdge(graph, e);
            }
            ec.next();
            if( abort ) break;
        }
    }
}
