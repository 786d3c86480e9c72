/*
 * Base type of the plain, weighted and scaled sectors. It keeps the node layout, side and last
 * flag given at construction, plus an ordered edge list that only grows through add.
 */
package app.layout.hierarchic.chain;

import java.util.ArrayList;

/**
 * A part of one side of a node that collects the edges whose ports lie in it.
 */
abstract class Sector {
    final chart.label.LayoutContext nodeLayout;
    final int side;
    final boolean last;
    private final ArrayList edges = new ArrayList();

    Sector(chart.label.LayoutContext nodeLayout, int side, boolean last) {
        this.nodeLayout = nodeLayout;
        this.side = side;
        this.last = last;
    }

    void add(app.graph.Edge edge) {
        this.edges.add(edge);
    }

    int size() {
        return this.edges.size();
    }
}
