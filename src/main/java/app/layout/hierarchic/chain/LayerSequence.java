package app.layout.hierarchic.chain;

/**
 * The layers of a layered layout, in order.
 */
interface LayerSequence {
    int size();

    LayerSpec getLayer(int index);
}
