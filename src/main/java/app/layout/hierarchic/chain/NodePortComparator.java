/*
 * Orders nodes by the nodePorts entry at each node's index. The operands are swapped, so the order
 * is the reverse of what Comparators.compare gives for the raw values.
 */
package app.layout.hierarchic.chain;

import java.util.Comparator;

class NodePortComparator implements Comparator {
    private final int[] nodePorts;
    private final PortOrdering owner;

    NodePortComparator(PortOrdering owner, int[] nodePorts) {
        this.owner = owner;
        this.nodePorts = nodePorts;
    }

    public int compare(Object obj, Object obj1) {
        app.graph.Node n1 = (app.graph.Node) obj;
        app.graph.Node n2 = (app.graph.Node) obj1;
        return app.util.Comparators.compare(this.nodePorts[n2.index()], this.nodePorts[n1.index()]);
    }
}
