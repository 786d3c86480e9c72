/*
 * Holds a path that chains of nodes follow: an id, an index, a span from low to high, an offset, a
 * weight and a fixed flag.
 */
package app.layout.hierarchic.chain;

/**
 * A path that chains of nodes run along: its id and index, its span from low to high, its offset
 * and weight, and whether it is fixed.
 */
class ChainPath {
    final Object id;
    /**
     * Set after construction through setIndex; 0 until then.
     */
    int index;
    boolean fixed;
    double low;
    double high;
    double offset;
    double weight;

    ChainPath(Object id) {
        this.id = id;
    }

    void setIndex(int index) {
        this.index = index;
    }

    void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    void setLow(double low) {
        this.low = low;
    }

    void setHigh(double high) {
        this.high = high;
    }

    void setOffset(double offset) {
        this.offset = offset;
    }

    void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * The path against the room of box: the lower bound is the box's width, the upper the room the
     * path needs (its span plus its offset).
     */
    PortBounds boundsIn(app.layout.partition.Box box) {
        // low 10, high 50 and offset 5 need 45; a box from 0 to 30 gives a lower bound of 30.
        return new PortBounds(box.max - box.min, high - low + offset);
    }
}
