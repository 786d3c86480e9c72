/*
 * Takes an inserted chain layer out of its layer sequence.
 */
package app.layout.hierarchic.chain;

/**
 * Undoes an inserted chain layer: takes it out of its sequence again.
 */
class ChainEntryBuffer implements ChainFinalizer {
    private final LayerImpl layer;

    ChainEntryBuffer(LayerSpec layer) {
        // The layer must be a LayerImpl, or the cast fails here.
        this.layer = (LayerImpl) layer;
    }

    public void finish(chart.label.LayoutGraph graph) {
        // The index is read when finish runs, so it is the layer's position then, not at
        // insertion.
        layer.owner.removeLayer(layer.getIndex());
    }
}
