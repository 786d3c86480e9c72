/*
 * Mutable, field-backed implementation of NodeLayoutData. Type, edges and sizes are fixed at
 * construction. Layer, position, port layout, weight and the chain fields are package-visible and
 * set by the steps: LayoutContext.createDummy sets chainEdge and chainPath, and LayerPostProcessor
 * rewrites position. Getters return fields as they stand, so unset references read null and an
 * unset weight reads 0.
 */
package app.layout.hierarchic.chain;

/**
 * Node layout data held in fields: type, layer, position, the node's edges and its sizes.
 */
class NodeLayerData implements NodeLayoutData {
    private final byte type;
    int layer;
    int position;
    private final app.graph.EdgeList edges;
    private final chart.label.NodeSizes sizes;
    PortLayout portLayout;
    double weight;
    ChainPath chainPath;
    app.graph.Edge chainEdge;
    Object chainId;

    NodeLayerData(byte type, int layer, int position, app.graph.EdgeList edges, chart.label.NodeSizes sizes) {
        this.type = type;
        this.layer = layer;
        this.position = position;
        this.edges = edges;
        this.sizes = sizes;
    }

    public byte getType() {
        return type;
    }

    public int getLayer() {
        return layer;
    }

    public int getPosition() {
        return position;
    }

    public int getEdgeCount() {
        // Counts the list passed to the constructor, which is kept by reference, so changes the
        // caller makes to that list show here.
        return edges.size();
    }

    public app.graph.ListCursor firstEdgeCell() {
        return edges.firstCell();
    }

    chart.label.NodeSizes getNodeSizes() {
        return sizes;
    }

    public PortLayout getPortLayout() {
        return portLayout;
    }

    public double weight() {
        return weight;
    }

    public ChainPath getChainPath() {
        return chainPath;
    }

    void setChainPath(ChainPath chainPath) {
        this.chainPath = chainPath;
    }

    public app.graph.Edge chainEdge() {
        return chainEdge;
    }

    public Object getChainId() {
        return chainId;
    }
}
