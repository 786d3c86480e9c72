/*
 * Pins the box of one edge label as a fixed offset along its edge.
 */
package app.layout;

/**
 * A fixed offset of a label along an edge: the label it holds in place. The same-layer step only
 * counts them.
 */
public class PortOffset {
    /**
     * Never replaced after construction.
     */
    private final EdgeLabel target;

    public PortOffset(EdgeLabel target) {
        this.target = target;
    }

    /** The label whose box the offset pins. */
    public EdgeLabel getTarget() {
        return target;
    }
}
