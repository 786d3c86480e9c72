package chart.label;

/**
 * The side an edge end must leave its node at: 0 any, 1 north, 2 south, 4 east, 8 west. A strong
 * constraint also keeps the port's exact place.
 */
public class PortConstraint {
    private final byte side;
    private final boolean strong;

    private PortConstraint(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    public static PortConstraint create(byte side, boolean strong) {
        return new PortConstraint(side, strong);
    }

    public boolean isNorth() {
        return this.side == 1;
    }

    public boolean isSouth() {
        return this.side == 2;
    }
}
