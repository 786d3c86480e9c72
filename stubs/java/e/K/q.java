// Stand-in for the outside layout library's layout graph: nodes, edges, cursors, node maps and
// data providers by key.
package e.K;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class q {
    private final List nodes = new ArrayList();
    private final List edges = new ArrayList();
    private final Map providers = new HashMap();

    public Node createNode(double x, double y, double w, double h) {
        Node n = new Node(x, y, w, h);
        nodes.add(n);
        return n;
    }

    public b createEdge(Node source, Node target) {
        b e = new b(source, target);
        edges.add(e);
        return e;
    }

    /** Cursor over the nodes. */
    public r g_20() {
        return new r(nodes);
    }

    /** Cursor over the edges. */
    public e_2 g_21() {
        return new e_2(edges);
    }

    /** The data provider under key, or null. */
    public E g_4(Object key) {
        return (E) providers.get(key);
    }

    public void g(Object key, E provider) {
        providers.put(key, provider);
    }

    /** Removes the data provider under key. */
    public void g_28(Object key) {
        providers.remove(key);
    }

    /** A new node map. */
    public P g_22() {
        return new P();
    }

    /** Disposes a node map made by g_22. */
    public void g(P map) {
        map.values.clear();
    }
}
