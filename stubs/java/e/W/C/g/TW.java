// Stand-in for the outside polyline router's grid: origin and spacing.
package e.W.C.g;

public class TW {
    public final double x, y, spacing;

    public TW(double x, double y, double spacing) {
        this.x = x;
        this.y = y;
        this.spacing = spacing;
    }

    public double g() {
        return spacing;
    }
}
