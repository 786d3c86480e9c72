package app.layout.hierarchic.chain;

/**
 * Layout data of one node.
 */
interface NodeLayoutData {
    /**
     * The first cell of the list of edges whose ports lie at the node.
     */
    app.graph.ListCursor firstEdgeCell();

    /**
     * The node's kind, one of the NodeKind values; 0 is a normal node.
     */
    byte getType();

    PortLayout getPortLayout();

    int getLayer();

    double weight();
}
