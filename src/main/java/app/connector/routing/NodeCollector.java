/*
 * Traversal visitor that appends each visited node, in visit order, to the list the caller passed
 * in, so the caller reads the results from that list.
 */
package app.connector.routing;

import java.util.ArrayList;

class NodeCollector implements e.g.traversal.NodeVisitor {
    private final NodeQuery owner;
    private final ArrayList nodes;

    NodeCollector(NodeQuery owner, ArrayList nodes) {
        this.owner = owner;
        this.nodes = nodes;
    }

    public void visitNode(app.graph.Node x) {
        nodes.add(x);
    }
}
