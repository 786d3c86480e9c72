/*
 * Mutable record of one chain position: a layer, an index within it, a weight, its edge and a
 * fresh empty edge bucket. The constructor leaves node null.
 */
package app.layout.hierarchic.chain;

class ChainEntry {
    int layer;
    int index;
    double weight;
    app.graph.EdgeBucket bucket;
    app.graph.Edge edge;
    app.graph.Node node;

    ChainEntry(int layer, int index, app.graph.Edge edge, double weight) {
        this.layer = layer;
        this.index = index;
        this.bucket = new app.graph.EdgeBucket();
        this.edge = edge;
        this.weight = weight;
    }
}
