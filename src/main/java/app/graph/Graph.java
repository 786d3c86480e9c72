/*
 * Keeps a directed graph as a list of nodes and a list of edges, with each node storing its own
 * position in the node list and each edge an alive flag. removeNode and reInsertNode keep those
 * positions in step with the list, and hide and unhide move an edge out of and back into the graph
 * list and the lists of both its end nodes together. Cursors and the edge array run over copies
 * taken at call time, so the graph may change while one is being walked.
 */
package app.graph;

import java.util.ArrayList;

/**
 * A directed graph. Nodes and edges can be removed or hidden and put back later; a node's index
 * is its position among the nodes in the graph.
 */
public class Graph extends GraphObject {
    /**
     * Position i holds the node whose index is i; removeNode and reInsertNode keep this true.
     */
    final ArrayList nodes = new ArrayList();
    final ArrayList edges = new ArrayList();

    public Graph() {
    }

    public Node createNode() {
        return new Node(this);
    }

    /** A new edge from source to target, last in both edge lists. */
    public Edge createEdge(Node source, Node target) {
        return new Edge(this, source, null, target, null, 0, 0);
    }

    /** Removes the node and, before it, every edge at it. The node can be put back with reInsertNode. */
    public void removeNode(Node node) {
        // Every edge at the node goes first, so no edge is left pointing at a node that has left
        // the list.
        while (node.firstOutEdge() != null) {
            removeEdge(node.firstOutEdge());
        }
        while (node.firstInEdge() != null) {
            removeEdge(node.firstInEdge());
        }
        nodes.remove(node.index);
        // Later nodes shift down one place, so their indices are rewritten; removing index 2 of
        // five nodes turns indices 3 and 4 into 2 and 3.
        for (int i = node.index; i < nodes.size(); i++) {
            ((Node) nodes.get(i)).index = i;
        }
        // With index -1, contains(node) answers false until the node is put back.
        node.index = -1;
    }

    /** Puts a removed node back as the last node. */
    public void reInsertNode(Node node) {
        // Taking the size before adding makes the new index equal the node's position in the list.
        node.index = nodes.size();
        nodes.add(node);
    }

    public void removeEdge(Edge edge) {
        edge.detach();
    }

    /** Takes the edge out of the graph and its end nodes; unhide puts it back. */
    public void hide(Edge edge) {
        // Leaves source and target set, so unhide and changeEdge can put the edge back at its old
        // or new ends.
        edges.remove(edge);
        edge.source.outList.remove(edge);
        edge.target.inList.remove(edge);
        edge.alive = false;
    }

    /** Puts a hidden or removed edge back, last in the edge lists of its ends. */
    public void unhide(Edge edge) {
        edges.add(edge);
        edge.source.outList.add(edge);
        edge.target.inList.add(edge);
        edge.alive = true;
    }

    /** Re-points the edge to run from source to target. */
    public void changeEdge(Edge edge, Node source, Node target) {
        // The edge must be out of its old ends' lists before its ends change; afterwards it is
        // last in the new ends' lists and in the graph's edge list.
        hide(edge);
        edge.source = source;
        edge.target = target;
        unhide(edge);
    }

    public boolean contains(Node node) {
        return node.graph == this && node.index >= 0;
    }

    public boolean contains(Edge edge) {
        return edge.graph == this && edge.alive;
    }

    public NodeCursor nodes() {
        // The array is a copy, so removing nodes while walking this cursor leaves the walk
        // unchanged.
        return new ArrayCursor(nodes.toArray());
    }

    public EdgeCursor edges() {
        return new ArrayCursor(edges.toArray());
    }

    /** The edges as they are now; later changes do not show in the array. */
    public Edge[] getEdgeArray() {
        return (Edge[]) edges.toArray(new Edge[edges.size()]);
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }
}
