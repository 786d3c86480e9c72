/*
 * Static holder of the layered layout's shared flag, the spacing hint key and a bend size helper.
 */
package app.layout.hierarchic.chain;

/**
 * Switches of the layered layout's steps.
 */
class LayoutFlags {
    /**
     * Stays false; the branches it guards are kept as the steps were written.
     */
    static boolean abort;

    /** Key of the graph's data provider that maps the graph to its spacing hint (a ChartScale). */
    static final Object SPACING_KEY = "LayoutFlags.SPACING_KEY";

    /** The bend size from the edge's insets; 0 without insets. */
    static double getBendSize(EdgeLayoutData data) {
        // The null check lets an edge without insets give 0 instead of failing. Insets with a bend
        // size of 0 also give 0.
        return data.getInsets() == null ? 0d : data.getInsets().getBendSize();
    }
}
