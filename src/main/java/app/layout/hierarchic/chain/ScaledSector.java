/*
 * Sector variant that also stores a spacing value, taken from a PortPolicy, next to the node
 * layout, side and last flag.
 */
package app.layout.hierarchic.chain;

/**
 * A sector of a node whose single port is spread at the policy's spacing.
 */
class ScaledSector extends Sector {
    final double spacing;

    ScaledSector(chart.label.LayoutContext nodeLayout, int side, double spacing, boolean last) {
        super(nodeLayout, side, last);
        this.spacing = spacing;
    }
}
