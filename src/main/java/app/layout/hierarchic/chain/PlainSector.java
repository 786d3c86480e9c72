/*
 * Sector variant that carries no data beyond the base sector, for nodes whose edges have no
 * weight.
 */
package app.layout.hierarchic.chain;

/**
 * A sector of a node whose edges carry no weight.
 */
class PlainSector extends Sector {
    PlainSector(chart.label.LayoutContext nodeLayout, int side, boolean last) {
        super(nodeLayout, side, last);
    }
}
