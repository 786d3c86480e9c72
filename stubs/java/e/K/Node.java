// Stand-in for the outside layout library's node: its box, x and y at the upper left corner.
package e.K;

public class Node {
    public double x, y, w, h;

    Node(double x, double y, double w, double h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
