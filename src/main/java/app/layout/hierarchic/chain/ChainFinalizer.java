/*
 * Holds one change of the chain step that finish reverts on the layout graph.
 */
package app.layout.hierarchic.chain;

/**
 * One recorded change of the chain step, undone by finish.
 */
interface ChainFinalizer {
    void finish(chart.label.LayoutGraph graph);
}
