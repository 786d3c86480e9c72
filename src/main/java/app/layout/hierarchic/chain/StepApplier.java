/*
 * Declares a single step over a graph, its layers, layout data and context.
 */
package app.layout.hierarchic.chain;

public interface StepApplier {
    void applyStep(chart.label.LayoutGraph graph, LayerSequence layers, LayoutDataProvider provider, LayoutContext context);
}
