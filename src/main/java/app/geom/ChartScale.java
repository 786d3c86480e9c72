/*
 * Immutable pair of a width and a height, readable as public final fields or through getters.
 */
package app.geom;

/**
 * A width and a height.
 */
public class ChartScale {
    public final double width;
    public final double height;

    public ChartScale(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
