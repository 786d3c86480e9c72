/*
 * Collects the nodes reachable from a start node by a breadth-first walk over outgoing edges,
 * handing each node in turn to a NodeCollector that holds the result list.
 */
package app.connector.routing;

import app.graph.EdgeCursor;
import app.graph.Node;
import e.g.traversal.NodeVisitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;

/** Finds the nodes of a graph by traversal. */
class NodeQuery {
    /** @return the nodes reached from start along outgoing edges, breadth first, start first */
    ArrayList collectReachable(Node start) {
        ArrayList nodes = new ArrayList();
        NodeVisitor visitor = new NodeCollector(this, nodes);
        HashSet seen = new HashSet();
        LinkedList queue = new LinkedList();
        // Nodes are marked when queued, not when visited, so each node is queued and visited once
        // even with cycles or several edges to the same target.
        seen.add(start);
        queue.add(start);
        while (!queue.isEmpty()) {
            Node n = (Node) queue.removeFirst();
            visitor.visitNode(n);
            // Incoming edges are not followed, so nodes that only point at start are not reached.
            for (EdgeCursor ec = n.outEdges(); ec.valid(); ec.next()) {
                if (seen.add(ec.edge().target())) {
                    queue.add(ec.edge().target());
                }
            }
        }
        return nodes;
    }
}
