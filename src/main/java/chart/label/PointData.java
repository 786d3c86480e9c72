/*
 * An immutable parameter of a free label, made of a corner and an up vector. The two-argument
 * constructor supplies the upward default (0, -1), and toString prints all four values.
 */
package chart.label;

/**
 * Parameter of a free label: its upper-left corner relative to the node's origin and its up
 * vector, which points upwards (0, -1) unless given.
 */
final class PointData {
    final double x;
    final double y;
    final double upX;
    final double upY;

    PointData(double x, double y) {
        this(x, y, 0.0, -1.0);
    }

    PointData(double x, double y, double upX, double upY) {
        this.x = x;
        this.y = y;
        this.upX = upX;
        this.upY = upY;
    }

    public String toString() {
        return "PointData[" + x + ", " + y + ", up " + upX + ", " + upY + "]";
    }
}
