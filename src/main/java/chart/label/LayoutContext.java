/*
 * Holds a node's box as mutable fields that LayoutGraph writes directly while other code reads
 * them through the getters. x and y are the upper-left corner, not the centre.
 */
package chart.label;

/**
 * The layout of a node: its upper-left corner (origin) and its size.
 */
public class LayoutContext {
    double x;
    double y;
    double width;
    double height;

    public LayoutContext(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
