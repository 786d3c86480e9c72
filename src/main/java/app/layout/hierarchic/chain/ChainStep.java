/*
 * Single-operation step that works on a layout graph together with its layer sequence and
 * per-element layout data.
 */
package app.layout.hierarchic.chain;

import chart.label.LayoutGraph;

public interface ChainStep {
    void apply(LayoutGraph graph, LayerSequence layers, LayoutDataProvider data);
}
