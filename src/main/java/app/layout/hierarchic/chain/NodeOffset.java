/*
 * NodeLayerData that also records the node's coordinates from before a move. These are fixed at
 * construction, while the inherited fields stay writable.
 */
package app.layout.hierarchic.chain;

/**
 * Node layout data that also keeps where the node stood before it was moved.
 */
class NodeOffset extends NodeLayerData {
    final double originX;
    final double originY;

    NodeOffset(byte type, int layer, int position, app.graph.EdgeList edges, chart.label.NodeSizes sizes, double originX, double originY) {
        super(type, layer, position, edges, sizes);
        this.originX = originX;
        this.originY = originY;
    }
}
