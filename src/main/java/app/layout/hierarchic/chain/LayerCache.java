/*
 * Holds per-layer settings that the chain steps share, and computes the vertical room that edge
 * labels need. Label sizes come from the graph's LABEL_KEY provider as an array indexed by label
 * end, and offsets come from the LABEL_OFFSET_KEY provider. Both give null or zero size when the
 * provider or the entry is missing. computeLabelSpace and computeLabelSize both go through
 * addLabel. addLabel adds a height to one slot of a two-element array that the caller owns, so a
 * caller can sum several edges by passing clear only on the first call.
 */
package app.layout.hierarchic.chain;

import app.geom.ChartScale;
import app.graph.Edge;
import app.graph.NodeSet;
import app.layout.PortOffset;
import chart.label.LayoutGraph;

/**
 * Per-layer settings shared by the steps: the marked nodes and the spacing between nodes. Edge
 * labels and label offsets are read from the graph's data providers.
 */
class LayerCache {
    /** Maps an edge to its label sizes: index 0 the centre label, 1 the target label, 2 the source label. */
    static final Object LABEL_KEY = "LayerCache.LABEL_KEY";
    /** Maps an edge to its label offsets (a PortOffset[]). */
    static final Object LABEL_OFFSET_KEY = "LayerCache.LABEL_OFFSET_KEY";

    private final app.graph.NodeSet markedNodes;
    private final double spacing;

    LayerCache(app.graph.NodeSet markedNodes, double spacing) {
        this.markedNodes = markedNodes;
        this.spacing = spacing;
    }

    app.graph.NodeSet getMarkedNodes() {
        return this.markedNodes;
    }

    double getSpacing() {
        return this.spacing;
    }

    /** What the marked nodes hold for the node; null for an unmarked node. */
    Object getNodeInfo(app.graph.Node node) {
        // A null marked-node set is allowed and makes every node read as unmarked.
        return markedNodes == null ? null : markedNodes.get(node);
    }

    /**
     * Gives null when the graph has no offset provider. A stored value must be a PortOffset[], or
     * the cast fails.
     */
    PortOffset[] getLabelOffsets(LayoutGraph graph, Edge edge) {
        NodeSet offsets = graph.getDataProvider(LABEL_OFFSET_KEY);
        return offsets == null ? null : (PortOffset[]) offsets.get(edge);
    }

    /**
     * Adds the heights of all the edge's labels to space[0] (above) or space[1] (below), after
     * zeroing both when clear. See computeLabelSize for the side.
     */
    void computeLabelSpace(LayoutGraph graph, Edge edge, byte side, double[] space, boolean clear, boolean leftToRight, LayoutDataProvider data) {
        if (clear) {
            space[0] = 0d;
            space[1] = 0d;
        }
        // Each end is tried in turn. An end without a label adds nothing, so an edge with no
        // labels leaves space as it was.
        for (byte end = 0; end < 3; end++) {
            addLabel(graph, edge, side, space, leftToRight, data, end);
        }
    }

    /**
     * Returns the size of the label at end (0 centre, 1 target, 2 source; 0 x 0 without one) and
     * adds its height to space as computeLabelSpace does. With side 0 the label lies right of the
     * edge's way, else left; that way runs left to right when leftToRight differs from reversed.
     */
    ChartScale computeLabelSize(LayoutGraph graph, Edge edge, byte side, double[] space, boolean clear, boolean leftToRight, byte end, LayoutDataProvider data) {
        if (clear) {
            space[0] = 0d;
            space[1] = 0d;
        }
        return addLabel(graph, edge, side, space, leftToRight, data, end);
    }

    /**
     * Returns the stored label object itself, not a copy, while a missing label gets a fresh 0 x 0
     * size.
     */
    private static ChartScale addLabel(LayoutGraph graph, Edge edge, byte side, double[] space, boolean leftToRight, LayoutDataProvider data, byte end) {
        NodeSet provider = graph.getDataProvider(LABEL_KEY);
        ChartScale[] labels = provider == null ? null : (ChartScale[]) provider.get(edge);
        // A missing provider, a missing array for the edge and an empty slot all end here without
        // touching space.
        if (labels == null || labels[end] == null) {
            return new ChartScale(0d, 0d);
        }
        // Example: side 0, leftToRight true and not reversed gives true == (true != false), which
        // is true, so the height goes to space[1]. Reversing the edge makes it false, and the
        // height goes to space[0].
        boolean below = (side == 0) == (leftToRight != data.getEdgeData(edge).isReversed());
        // Heights accumulate, so labels of height 10 and 15 on the same side give 25.
        space[below ? 1 : 0] += labels[end].height;
        return labels[end];
    }
}
