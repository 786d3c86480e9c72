/*
 * Groups one node's edges that share a chain key onto a new chain node. isValid must come first:
 * it rejects buckets with an edge not spanning exactly one layer and records whether the edges
 * come from the layer above. createChainNode then makes the dummy in the given layer, links it to
 * the node and moves every edge end from the node to it. finish moves the ends back and removes
 * the dummy, so it needs createChainNode to have run.
 */
package app.layout.hierarchic.chain;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;

/**
 * A type-0 node with two or more edges under one chain key. Its chain node, in the chain layer
 * inserted beside the node's layer, takes over the ends of those edges at the node and is linked
 * to the node; finish undoes this.
 */
class ChainCandidate implements ChainFinalizer {
    private final Node node;
    private final app.graph.EdgeBucket bucket;
    /**
     * Set only by isValid; false until then.
     */
    private boolean above;
    /**
     * Null until createChainNode; finish relies on it being set.
     */
    private Node chainNode;
    private LayerSpec layer;

    ChainCandidate(Node node, app.graph.EdgeBucket bucket) {
        this.node = node;
        this.bucket = bucket;
    }

    /**
     * Valid when every edge leads to a node of a neighbouring layer; also notes whether they come
     * from the layer above.
     */
    boolean isValid(LayoutDataProvider provider) {
        // Every edge must reach a node whose layer differs from this node's by exactly one; a node
        // in layer 4 accepts opposite nodes in 3 or 5 only.
        int nodeLayer = provider.getNodeData(node).getLayer();
        for (EdgeCursor ec = bucket.cursor(); ec.valid(); ec.next()) {
            if (Math.abs(provider.getNodeData(ec.edge().opposite(node)).getLayer() - nodeLayer) != 1) {
                return false;
            }
        }
        // Only the first edge decides the side: an opposite node in layer 3 for a node in 4 makes
        // above true.
        above = provider.getNodeData(((Edge) bucket.first()).opposite(node)).getLayer() < nodeLayer;
        return true;
    }

    boolean isAbove() {
        return above;
    }

    /** Creates the chain node in layer, links it to the node and moves the edges' ends onto it. */
    Node createChainNode(chart.label.LayoutGraph graph, LayerSpec layer, LayoutContext context) {
        Edge first = (Edge) bucket.first();
        this.layer = layer;
        // The chain node is made from the first edge of the bucket.
        chainNode = context.createDummy(layer, first, null);
        // The link runs from the chain node to the node when the edges come from above, and from
        // the node to the chain node otherwise.
        if (above) {
            context.connect(chainNode, node, first, false, true);
        } else {
            context.connect(node, chainNode, first, true, false);
        }
        // The ends move after the link exists, so the node stays connected through the chain node.
        for (EdgeCursor ec = bucket.cursor(); ec.valid(); ec.next()) {
            LayoutContext.moveEnd(ec.edge(), node, chainNode);
        }
        return chainNode;
    }

    public void finish(chart.label.LayoutGraph graph) {
        for (EdgeCursor ec = bucket.cursor(); ec.valid(); ec.next()) {
            // Ends go back to the node before the dummy is removed, so no edge points at a removed
            // node.
            LayoutContext.moveEnd(ec.edge(), chainNode, node);
        }
        LayoutContext.removeDummy(layer, chainNode);
    }
}
