package app.layout.hierarchic.chain;

/**
 * One layer: its type, its nodes in order and its same-layer edges.
 */
interface LayerSpec {
    byte getType();

    app.graph.EdgeList getNodes();

    java.util.List getEdges();
}
