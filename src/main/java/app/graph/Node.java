/*
 * Holds a node's graph, its position there and its in- and out-edge lists, which the graph's edge
 * operations fill and empty. Cursors built here run over copied arrays, so the edge lists may
 * change while one of them is walked.
 */
package app.graph;

import java.util.ArrayList;

/**
 * A node of a graph, with its in- and out-edges in insertion order.
 */
public class Node {
    final Graph graph;
    /**
     * Set by the graph: the position in its node list, or -1 after removeNode.
     */
    int index;
    /**
     * The graph's hide and unhide keep these lists in step with its edge list; edges added later
     * come last.
     */
    final ArrayList inList = new ArrayList();
    final ArrayList outList = new ArrayList();

    /** Creates the node as the last node of graph. */
    public Node(Graph graph) {
        this.graph = graph;
        // This appends the node to the graph and sets index to the old node count, so the first
        // node gets 0.
        graph.reInsertNode(this);
    }

    public Graph getGraph() {
        return graph;
    }

    /** A new node for graph standing for this one. */
    public Node createNodeFor(Graph graph) {
        // Only graph's createNode is called; nothing of this node is carried over.
        return graph.createNode();
    }

    /** Position among the nodes of the graph; -1 while removed. */
    public int index() {
        return index;
    }

    public int inDegree() {
        return inList.size();
    }

    public int outDegree() {
        return outList.size();
    }

    /** In- plus out-degree; a self-loop counts twice. */
    public int degree() {
        return inList.size() + outList.size();
    }

    public Edge firstInEdge() {
        // Null for a node with no in-edges; the graph's removeNode loops on this until it is null.
        return inList.isEmpty() ? null : (Edge) inList.get(0);
    }

    public Edge firstOutEdge() {
        return outList.isEmpty() ? null : (Edge) outList.get(0);
    }

    public EdgeCursor inEdges() {
        return new ArrayCursor(inList.toArray());
    }

    public EdgeCursor outEdges() {
        return new ArrayCursor(outList.toArray());
    }

    /** The out-edges, then the in-edges. */
    public EdgeCursor edges() {
        // A self-loop is in both lists, so it comes twice here.
        ArrayList all = new ArrayList(outList);
        all.addAll(inList);
        return new ArrayCursor(all.toArray());
    }

    /** Targets of the out-edges, in out-edge order. */
    public NodeCursor successors() {
        // Parallel edges give the same target more than once.
        ArrayList result = new ArrayList();
        for (int i = 0; i < outList.size(); i++) {
            result.add(((Edge) outList.get(i)).target);
        }
        return new ArrayCursor(result.toArray());
    }

    /** Sources of the in-edges, in in-edge order. */
    public NodeCursor predecessors() {
        ArrayList result = new ArrayList();
        for (int i = 0; i < inList.size(); i++) {
            result.add(((Edge) inList.get(i)).source);
        }
        return new ArrayCursor(result.toArray());
    }
}
