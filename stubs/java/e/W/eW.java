// Stand-in for the outside layout library's stage that moves bends along with their end nodes.
package e.W;

import e.K.Node;
import e.K.b;
import e.K.e_2;
import e.K.q;
import e.K.r;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

public class eW {
    private final double factor;
    private final Map before = new HashMap();

    /** factor: the share of the mean move of its end nodes that a bend follows. */
    public eW(double factor) {
        this.factor = factor;
    }

    void before(q graph) {
        for (r c = graph.g_20(); c.g_8(); c.T()) {
            before.put(c.g_7(), new double[]{c.g_7().x, c.g_7().y});
        }
    }

    void after(q graph) {
        for (e_2 c = graph.g_21(); c.g_8(); c.T()) {
            b e = c.g_4();
            double[] s = (double[]) before.get(e.source), t = (double[]) before.get(e.target);
            double dx = factor * (e.source.x - s[0] + e.target.x - t[0]) / 2;
            double dy = factor * (e.source.y - s[1] + e.target.y - t[1]) / 2;
            for (Object p : e.bends) {
                ((Point2D.Double) p).x += dx;
                ((Point2D.Double) p).y += dy;
            }
        }
        before.clear();
    }
}
