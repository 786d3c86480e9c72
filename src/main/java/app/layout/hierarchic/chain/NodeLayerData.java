package app.layout.hierarchic.chain;

/**
 * Layout data of a node placed in a layer.
 */
class NodeLayerData implements NodeLayoutData {
    byte type;
    int layer;
    double weight;
    PortLayout portLayout;
    chart.label.NodeSizes nodeSizes = new chart.label.NodeSizes();
    final app.graph.EdgeList edges = new app.graph.EdgeList();

    public app.graph.ListCursor firstEdgeCell() {
        return this.edges.firstCell();
    }

    public byte getType() {
        return this.type;
    }

    public PortLayout getPortLayout() {
        return this.portLayout;
    }

    public int getLayer() {
        return this.layer;
    }

    public double weight() {
        return this.weight;
    }

    chart.label.NodeSizes getNodeSizes() {
        return this.nodeSizes;
    }
}
