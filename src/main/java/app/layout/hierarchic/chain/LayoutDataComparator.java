/*
 * Orders edges by the weight of their source node's layout data, read through the owning
 * NetworkLayout's data provider; the target nodes play no part.
 */
package app.layout.hierarchic.chain;

import java.util.Comparator;

class LayoutDataComparator implements Comparator {
    private final NetworkLayout owner;

    LayoutDataComparator(NetworkLayout owner) {
        this.owner = owner;
    }

    public int compare(Object obj, Object obj1) {
        app.graph.Edge first = (app.graph.Edge) obj;
        app.graph.Edge second = (app.graph.Edge) obj1;
        return app.util.Comparators.compare(NetworkLayout.dataProvider(this.owner).getNodeData(first.source()).weight(), NetworkLayout.dataProvider(this.owner).getNodeData(second.source()).weight());
    }
}
