/*
 * View of one layer. In LayerImpl the node and edge lists it returns are the live lists, and
 * LayoutContext adds and removes dummies through them.
 */
package app.layout.hierarchic.chain;

/**
 * One layer: its type, its nodes in order and its same-layer edges.
 */
interface LayerSpec {
    byte getType();

    app.graph.PathList getNodes();

    java.util.List getEdges();

    /** Position of the layer in its sequence. */
    int getIndex();

    /** The room the layer gives its chain paths; null when it has none. */
    app.layout.partition.Box box();
}
