/*
 * Immutable holder of one node's port gap, reached through NodeLayoutData.getPortLayout.
 */
package app.layout.hierarchic.chain;

/**
 * Port settings of a node: the gap kept beside its ports.
 */
class PortLayout {
    private final double gap;

    PortLayout(double gap) {
        this.gap = gap;
    }

    double getGap() {
        return this.gap;
    }
}
