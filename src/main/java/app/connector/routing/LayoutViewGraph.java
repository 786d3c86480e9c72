/*
 * Extends the e.K.q graph with per-edge view data, kept in a private map keyed by edge, and a
 * public set of selected nodes. Every edge accessor goes through getEdgeView, which creates an
 * EdgeView the first time an edge is asked for. So callers never get null back for an edge, and a
 * new view starts with an empty label, black colour and no selection.
 */
package app.connector.routing;

import e.K.b;
import e.K.e_2;
import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The view graph the layout modules run on: a layout graph with a label, a colour and a
 * selection state for each edge, and the selected nodes.
 */
public class LayoutViewGraph extends e.K.q {
    public final Set selectedNodes = new HashSet();
    private final Map edgeViews = new HashMap();

    /** The view data of an edge, made on first use. */
    public EdgeView getEdgeView(b e) {
        EdgeView v = (EdgeView) edgeViews.get(e);
        if (v == null) {
            // The new view is stored before it is returned, so later changes to its public fields
            // are seen by every later call for the same edge.
            edgeViews.put(e, v = new EdgeView());
        }
        return v;
    }

    /** The label text of an edge, empty when it has none. */
    public String getLabelText(b e) {
        return getEdgeView(e).label;
    }

    /** Cursor over the selected edges. */
    public e_2 selectedEdges() {
        List selected = new ArrayList();
        for (e_2 c = g_21(); c.g_8(); c.T()) {
            // Calls getEdgeView for every edge the cursor yields, so this also leaves a default
            // view behind for each edge that had none.
            if (getEdgeView(c.g_4()).selected) {
                selected.add(c.g_4());
            }
        }
        return new e_2(selected);
    }

    /** The bend points of an edge, as a new list. */
    public List getBendPoints(b e) {
        // Copying keeps callers from changing e.bends through the returned list.
        return new ArrayList(e.bends);
    }

    /** Label, colour and selection of an edge. */
    public static class EdgeView {
        public String label = "";
        public Color color = Color.BLACK;
        public boolean selected;

        public Color getColor() {
            return color;
        }
    }
}
