/*
 * Ordered list of layers whose stored indices can fall behind their positions after inserts or
 * removals in the middle. The dirty flag records this, and reindex rewrites the indices. Removed
 * layers get index -1.
 */
package app.layout.hierarchic.chain;

import java.util.ArrayList;
import java.util.List;

final class LayerSequenceImpl implements LayerSequence {
    final List layers = new ArrayList();
    final LayoutDataProvider dataProvider;
    boolean dirty;

    LayerSequenceImpl(LayoutDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Returns a new, empty sequence that shares only the data provider; no layers are carried
     * over.
     */
    public LayerSequence copy() {
        return new LayerSequenceImpl(this.dataProvider);
    }

    public LayerSpec getLayer(int index) {
        return (LayerSpec) this.layers.get(index);
    }

    /**
     * Inserting before the end shifts later layers, so their stored indices are stale until
     * reindex runs. With three layers, inserting at 1 leaves the old layers 1 and 2 at positions 2
     * and 3 with their old indices. Appending at i equal to size needs no reindex, and i above
     * size throws.
     */
    public LayerSpec insertLayer(byte align, int i) {
        LayerImpl layer;
        if (this.layers.size() > i) {
            layer = new LayerImpl(this, align, i);
            this.layers.add(i, layer);
            this.dirty = true;
            return layer;
        } else if (this.layers.size() == i) {
            layer = new LayerImpl(this, align, i);
            this.layers.add(layer);
            return layer;
        } else {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Only removing a layer before the last shifts others, so only that case sets dirty.
     */
    public void removeLayer(int index) {
        if (index < this.layers.size() - 1) {
            this.dirty = true;
        }

        LayerImpl layer = (LayerImpl) this.layers.remove(index);
        layer.index = -1;
    }

    public int size() {
        return this.layers.size();
    }

    /**
     * Does nothing when the sequence is clean; otherwise sets each layer's index to its position
     * and clears dirty.
     */
    void reindex() {
        boolean abort = LayoutFlags.abort;
        if (this.dirty) {
            int i = 0;

            while (i < this.layers.size()) {
                LayerImpl layer = (LayerImpl) this.layers.get(i);
                layer.index = i;
                ++i;
                if (abort) {
                    return;
                }
            }

            this.dirty = false;
        }

    }
}
