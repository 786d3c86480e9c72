/*
 * Holds the four immutable values a chain path is built from, with low and high bounding its span
 * plus an offset and a weight. Each is exposed through an accessor with no checking or derivation.
 */
package app.layout.partition;

/**
 * What a chain path is made from: its span from low to high, its offset and its weight.
 */
public class Spec {
    private final double low;
    private final double high;
    private final double offset;
    private final double weight;

    public Spec(double low, double high, double offset, double weight) {
        this.low = low;
        this.high = high;
        this.offset = offset;
        this.weight = weight;
    }

    public double low() {
        return low;
    }

    public double high() {
        return high;
    }

    public double offset() {
        return offset;
    }

    public double weight() {
        return weight;
    }
}
