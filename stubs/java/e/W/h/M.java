// Stand-in for the outside layout library's shuffle layouter: moves overlapping nodes apart until
// no two are closer than the minimal distance.
package e.W.h;

import e.K.E;
import e.K.Node;
import e.K.q;
import e.W.eP;
import java.util.ArrayList;
import java.util.List;

public class M implements eP {
    /** Key of the node provider that gives each node its own minimal distance. */
    public static final Object X = "MINIMAL_NODE_DISTANCE";
    private static final double EPS = 1e-9;
    private double minimalDistance = 10.0;
    private byte criterium;
    private boolean horizontalOnly;
    private boolean perNodeDistances;

    public double g_5() {
        return minimalDistance;
    }

    public void g(double minimalDistance) {
        this.minimalDistance = minimalDistance;
    }

    /** Horizontal overlap criterium: 0 intersection box, 1 node center, 2 shortest move. */
    public byte g_4() {
        return criterium;
    }

    public void g(byte criterium) {
        this.criterium = criterium;
    }

    /** Whether nodes move only horizontally. */
    public void g(boolean horizontalOnly) {
        this.horizontalOnly = horizontalOnly;
    }

    /** Whether the distances under X are read. */
    public void e(boolean perNodeDistances) {
        this.perNodeDistances = perNodeDistances;
    }

    public void layout(q graph) {
        List ns = new ArrayList();
        for (e.K.r c = graph.g_20(); c.g_8(); c.T()) {
            ns.add(c.g_7());
        }
        E dist = perNodeDistances ? graph.g_4(X) : null;
        for (boolean moved = true; moved; ) {
            moved = false;
            for (int i = 0; i < ns.size(); i++) {
                for (int j = i + 1; j < ns.size(); j++) {
                    Node a = (Node) ns.get(i), b = (Node) ns.get(j);
                    double d = Math.max(distance(dist, a), distance(dist, b));
                    double cx = b.x + b.w / 2 - a.x - a.w / 2, cy = b.y + b.h / 2 - a.y - a.h / 2;
                    // the overlap of the boxes on each axis, and the move needed there
                    double ix = (a.w + b.w) / 2 - Math.abs(cx), iy = (a.h + b.h) / 2 - Math.abs(cy);
                    if (ix + d <= EPS || iy + d <= EPS) {
                        continue;
                    }
                    // node center: the axis the centers lie apart on; intersection box and shortest
                    // move: the axis with the smaller overlap
                    boolean horizontal = horizontalOnly
                            || (criterium == 1 ? Math.abs(cx) >= Math.abs(cy) : ix <= iy);
                    double s = (horizontal ? ix : iy) + d, sign = (horizontal ? cx : cy) < 0 ? -0.5 : 0.5;
                    if (horizontal) {
                        a.x -= sign * s;
                        b.x += sign * s;
                    } else {
                        a.y -= sign * s;
                        b.y += sign * s;
                    }
                    moved = true;
                }
            }
        }
    }

    private double distance(E dist, Node n) {
        Object d = dist == null ? null : dist.get(n);
        return d == null ? minimalDistance : ((Number) d).doubleValue();
    }
}
