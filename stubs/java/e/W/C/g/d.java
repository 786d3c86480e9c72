// Stand-in for the outside polyline edge router: gives each edge in its scope a simple orthogonal
// path between the node centers, its middle segment on the grid and off the end nodes by the
// first and last segment lengths and the node to edge distance.
package e.W.C.g;

import e.K.E;
import e.K.Node;
import e.K.b;
import e.K.e_2;
import e.K.q;
import e.W.eP;
import java.awt.geom.Point2D;

public class d implements eP {
    /** Key of the edge provider that maps edges to their bus (eD). */
    public static final Object q = "BUS";
    private final ex descriptor = new ex();
    /** Scope 0 all edges, 2 selected edges, 4 edges at selected nodes. */
    public byte scope;
    public TW grid;
    public double nodeToEdgeDistance = 3.0;
    public boolean nodeLabels, edgeLabels, edgeLabelObstacles, rerouting;
    public long maximalDuration = Long.MAX_VALUE;

    /** The default edge layout descriptor. */
    public ex g_5() {
        return descriptor;
    }

    public byte g_6() {
        return scope;
    }

    public void g(byte scope) {
        this.scope = scope;
    }

    public TW g_14() {
        return grid;
    }

    public void g(TW grid) {
        this.grid = grid;
    }

    public double g_15() {
        return nodeToEdgeDistance;
    }

    public void e_8(double nodeToEdgeDistance) {
        this.nodeToEdgeDistance = nodeToEdgeDistance;
    }

    public boolean J() {
        return nodeLabels;
    }

    public void g(boolean nodeLabels) {
        this.nodeLabels = nodeLabels;
    }

    public boolean g_13() {
        return edgeLabels;
    }

    public void h(boolean edgeLabels) {
        this.edgeLabels = edgeLabels;
    }

    public void A(boolean edgeLabelObstacles) {
        this.edgeLabelObstacles = edgeLabelObstacles;
    }

    public boolean A() {
        return rerouting;
    }

    public void e(boolean rerouting) {
        this.rerouting = rerouting;
    }

    /** Maximal duration in milliseconds. */
    public void g(long maximalDuration) {
        this.maximalDuration = maximalDuration;
    }

    public void layout(q graph) {
        long start = System.currentTimeMillis();
        for (e_2 c = graph.g_21(); c.g_8() && System.currentTimeMillis() - start <= maximalDuration; c.T()) {
            b e = c.g_4();
            if (scope == 0 || scope == 2 && selected(graph, h_2, e)
                    || scope == 4 && (selected(graph, T_2, e.source) || selected(graph, T_2, e.target))) {
                route(e);
            }
        }
    }

    private static boolean selected(q graph, Object key, Object item) {
        E p = graph.g_4(key);
        return p != null && Boolean.TRUE.equals(p.get(item));
    }

    private void route(b e) {
        Node s = e.source, t = e.target;
        double[] sc = {s.x + s.w / 2, s.y + s.h / 2}, tc = {t.x + t.w / 2, t.y + t.h / 2};
        e.bends.clear();
        if (sc[0] == tc[0] || sc[1] == tc[1]) {
            return;
        }
        // a: the axis the nodes lie apart on most; the middle segment crosses it
        int a = Math.abs(tc[0] - sc[0]) >= Math.abs(tc[1] - sc[1]) ? 0 : 1;
        double dir = Math.signum(tc[a] - sc[a]), m = (sc[a] + tc[a]) / 2;
        if (grid != null) {
            double o = a == 0 ? grid.x : grid.y;
            m = o + Math.round((m - o) / grid.spacing) * grid.spacing;
        }
        // the middle segment keeps the last, then the first segment length (each at least the node
        // to edge distance) from the end nodes
        double end = tc[a] - dir * (a == 0 ? t.w : t.h) / 2, border = sc[a] + dir * (a == 0 ? s.w : s.h) / 2;
        double last = Math.max(descriptor.lastSegmentLength, nodeToEdgeDistance);
        double first = Math.max(descriptor.firstSegmentLength, nodeToEdgeDistance);
        if ((end - m) * dir < last) {
            m = end - dir * last;
        }
        if ((m - border) * dir < first) {
            m = border + dir * first;
        }
        e.bends.add(a == 0 ? new Point2D.Double(m, sc[1]) : new Point2D.Double(sc[0], m));
        e.bends.add(a == 0 ? new Point2D.Double(m, tc[1]) : new Point2D.Double(tc[0], m));
    }
}
