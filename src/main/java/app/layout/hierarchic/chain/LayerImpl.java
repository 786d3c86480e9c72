/*
 * Concrete layer of a LayerSequenceImpl. It owns an ordered node list, a list of same-layer edges
 * and an optional box, and hands these out directly, so callers change them in place.
 */
package app.layout.hierarchic.chain;

/**
 * A layer of a LayerSequenceImpl. Its index is renumbered by the sequence when asked for after an
 * insert or removal; a removed layer has index -1.
 */
class LayerImpl implements LayerSpec {
    final LayerSequenceImpl owner;
    final byte type;
    /**
     * Package code may read this field directly, but unlike getIndex it can be stale after an
     * insert or removal.
     */
    int index;
    final app.graph.PathList nodes = new app.graph.PathList();
    final java.util.List edges = new java.util.ArrayList();
    app.layout.partition.Box box;

    LayerImpl(LayerSequenceImpl owner, byte type, int index) {
        this.owner = owner;
        this.type = type;
        this.index = index;
    }

    public byte getType() {
        return type;
    }

    public app.graph.PathList getNodes() {
        return nodes;
    }

    public java.util.List getEdges() {
        return edges;
    }

    public int getIndex() {
        // Renumbering before every read keeps the result correct even when layers were inserted or
        // removed since the last call.
        owner.reindex();
        return index;
    }

    public app.layout.partition.Box box() {
        return box;
    }
}
