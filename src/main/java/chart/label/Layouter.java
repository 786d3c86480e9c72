/*
 * Reports through canLayout whether it handles a graph, and lays the graph out in doLayout.
 */
package chart.label;

/** A layout step run on a layout graph. */
public interface Layouter {
    boolean canLayout(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}
