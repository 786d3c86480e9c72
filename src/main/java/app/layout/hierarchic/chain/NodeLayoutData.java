/*
 * Read view of one node's layout data used across the chain steps. NodeLayerData implements it and
 * also lets package code write the values.
 */
package app.layout.hierarchic.chain;

/**
 * Layout data of one node: its type, layer, position in the layer and its list of edges.
 */
interface NodeLayoutData {
    byte getType();

    int getLayer();

    /**
     * Index of the node in its layer's node list, as LayerPostProcessor numbers it.
     */
    int getPosition();

    int getEdgeCount();

    app.graph.ListCursor firstEdgeCell();

    /** The node's port settings; null when none are set. */
    PortLayout getPortLayout();

    double weight();

    /** The chain path the node lies on; null when it has none. */
    ChainPath getChainPath();

    /** For a dummy node, the long edge its chain stands for. */
    app.graph.Edge chainEdge();

    /** Id of the chain the node belongs to; null when none. */
    Object getChainId();
}
