/*
 * Compares two nodes indirectly. Each node is mapped through netNodes at its own index, and the
 * results entry at the mapped node's index decides the order. Example: a node with index 2 whose
 * netNodes[2] has index 5 is ranked by results[5].
 */
package app.layout.hierarchic.chain;

import java.util.Comparator;

class NetNodeComparator implements Comparator {
    private final app.graph.Node[] netNodes;
    private final int[] results;
    private final NetworkLayout owner;

    NetNodeComparator(NetworkLayout owner, app.graph.Node[] netNodes, int[] results) {
        this.owner = owner;
        this.netNodes = netNodes;
        this.results = results;
    }

    public int compare(Object obj, Object obj1) {
        app.graph.Node first = this.netNodes[((app.graph.Node) obj).index()];
        app.graph.Node second = this.netNodes[((app.graph.Node) obj1).index()];
        return app.util.Comparators.compare(this.results[first.index()], this.results[second.index()]);
    }
}
