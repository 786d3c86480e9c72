/*
 * Ordered, index-addressed view of the layers that steps walk from 0 to size() - 1 and can extend
 * with insertLayer.
 */
package app.layout.hierarchic.chain;

/**
 * The layers of a layered layout, in order.
 */
interface LayerSequence {
    int size();

    LayerSpec getLayer(int index);

    /** Inserts a new empty layer of the given type at index. */
    LayerSpec insertLayer(byte type, int index);
}
