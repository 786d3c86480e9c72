/*
 * Sector variant that also keeps the layout data provider, so code handling a node's weighted
 * edges can look up their data.
 */
package app.layout.hierarchic.chain;

/**
 * A sector of a node with weighted edges, whose data it reads from the provider.
 */
class DataSector extends Sector {
    final LayoutDataProvider data;

    DataSector(chart.label.LayoutContext nodeLayout, int side, boolean last, LayoutDataProvider data) {
        super(nodeLayout, side, last);
        this.data = data;
    }
}
