/*
 * Immutable pair holding a lower and an upper bound. The constructor does not check that lower is
 * at most upper.
 */
package app.layout.hierarchic.chain;

/**
 * A lower and an upper bound.
 */
final class PortBounds {
    private final double lower;
    private final double upper;

    PortBounds(double lower, double upper) {
        this.lower = lower;
        this.upper = upper;
    }

    double lower() {
        return lower;
    }

    double upper() {
        return upper;
    }
}
