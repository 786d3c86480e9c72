/*
 * Holds one immutable interval along one axis; the constructor stores min and max as given.
 */
package app.layout.partition;

/**
 * The extent of a partition cell along one axis, from min to max.
 */
public class Box {
    public final double min;
    public final double max;

    public Box(double min, double max) {
        this.min = min;
        this.max = max;
    }
}
