/*
 * A directed edge that, when made, registers itself in its graph's edge list and puts itself into
 * its source's out-list and its target's in-list at a chosen position. opposite reads its ends,
 * and detach hands the edge to the graph's hide.
 */
package app.graph;

import java.util.ArrayList;

/**
 * A directed edge of a graph.
 */
public class Edge {
    final Graph graph;
    Node source;
    Node target;
    boolean alive = true;

    /**
     * Creates the edge from source to target in graph. It goes into the source's out-edges next to
     * sourceRef and into the target's in-edges next to targetRef: after the reference for
     * position 0, before it otherwise, and last when the reference is null.
     */
    public Edge(Graph graph, Node source, Edge sourceRef, Node target, Edge targetRef, int sourcePos, int targetPos) {
        this.graph = graph;
        this.source = source;
        this.target = target;
        graph.edges.add(this);
        insert(source.outList, sourceRef, sourcePos);
        // For a self loop both ends are one node, so the edge goes into both of that node's lists.
        insert(target.inList, targetRef, targetPos);
    }

    private void insert(ArrayList list, Edge ref, int pos) {
        if (ref == null) {
            list.add(this);
        } else {
            // With list [a, b] and ref b, pos 0 gives [a, b, this] and other positions give [a,
            // this, b]. If ref is missing, indexOf gives -1: pos 0 then puts the edge first, and
            // other positions throw.
            list.add(list.indexOf(ref) + (pos == 0 ? 1 : 0), this);
        }
    }

    public Graph getGraph() {
        return graph;
    }

    public Node source() {
        return source;
    }

    public Node target() {
        return target;
    }

    /** The other end of the edge than node. */
    public Node opposite(Node node) {
        // Returns source for any node other than the source, including one that is not an end at
        // all.
        return node == source ? target : source;
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    /** A new edge from source to target in graph standing for this one. */
    public Edge createChildEdge(Graph graph, Node source, Node target) {
        // The new edge comes from graph.createEdge alone; nothing of this edge is carried over.
        return graph.createEdge(source, target);
    }

    /** Takes the edge out of its graph; called when the edge is removed. */
    protected void detach() {
        graph.hide(this);
    }
}
