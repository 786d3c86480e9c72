// Stand-in for the outside polyline router's edge layout descriptor.
package e.W.C.g;

import java.util.ArrayList;
import java.util.List;

public class ex implements Cloneable {
    /** Policy 0 always, 1 path as needed, 2 segments as needed. */
    public byte policy;
    /** Routing style 0 orthogonal, 1 octilinear, 2 curved. */
    public byte style;
    /** Monotonic restriction 0 none, 1 vertical, 2 horizontal, 3 both. */
    public byte monotonic;
    public byte curveStyleT, curveStyleE;
    public double uTurnSymmetry, edgeToEdgeDistance = 3.0, nodeCornerDistance = 3.0,
            firstSegmentLength = 5.0, lastSegmentLength = 10.0, polylineSegmentLength = 50.0;
    public TL costs = new TL();
    /** Intermediate points the path should pass. */
    public List points = new ArrayList();

    /** A copy of this descriptor. */
    public ex g() {
        try {
            ex c = (ex) clone();
            c.costs = new TL();
            c.costs.c(costs.bendCost);
            c.costs.h(costs.edgeCrossingCost);
            c.costs.W(costs.nodeCrossingCost);
            c.points = new ArrayList(points);
            return c;
        } catch (CloneNotSupportedException x) {
            throw new IllegalStateException(x);
        }
    }

    public void g(List points) {
        this.points = points;
    }

    public void g(byte policy) {
        this.policy = policy;
    }

    public void h(byte style) {
        this.style = style;
    }

    public void h(double uTurnSymmetry) {
        this.uTurnSymmetry = uTurnSymmetry;
    }

    public byte T_4() {
        return monotonic;
    }

    public void J(byte monotonic) {
        this.monotonic = monotonic;
    }

    public double h_3() {
        return edgeToEdgeDistance;
    }

    public void A(double edgeToEdgeDistance) {
        this.edgeToEdgeDistance = edgeToEdgeDistance;
    }

    public double T_3() {
        return nodeCornerDistance;
    }

    public void g(double nodeCornerDistance) {
        this.nodeCornerDistance = nodeCornerDistance;
    }

    public double X() {
        return firstSegmentLength;
    }

    public void J(double firstSegmentLength) {
        this.firstSegmentLength = firstSegmentLength;
    }

    public double A() {
        return lastSegmentLength;
    }

    public void e(double lastSegmentLength) {
        this.lastSegmentLength = lastSegmentLength;
    }

    public double e() {
        return polylineSegmentLength;
    }

    public void T(double polylineSegmentLength) {
        this.polylineSegmentLength = polylineSegmentLength;
    }

    public void T(byte curveStyle) {
        this.curveStyleT = curveStyle;
    }

    public void e(byte curveStyle) {
        this.curveStyleE = curveStyle;
    }

    public TL g_7() {
        return costs;
    }
}
