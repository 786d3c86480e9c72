// Stand-in for the outside polyline router's cost settings.
package e.W.C.g;

public class TL {
    public double bendCost = 3.0, edgeCrossingCost = 1.0, nodeCrossingCost = 7.0;

    public void c(double bendCost) {
        this.bendCost = bendCost;
    }

    public void h(double edgeCrossingCost) {
        this.edgeCrossingCost = edgeCrossingCost;
    }

    public void W(double nodeCrossingCost) {
        this.nodeCrossingCost = nodeCrossingCost;
    }
}
