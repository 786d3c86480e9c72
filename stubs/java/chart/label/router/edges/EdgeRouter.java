// Stands in for the outside orthogonal edge router: a plain router that gives each edge in its
// scope a simple orthogonal path between the centres of its end nodes.
package chart.label.router.edges;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Node;
import app.graph.NodeSet;
import chart.label.LayoutContext;
import chart.label.LayoutGraph;

/** Routes edges orthogonally, with at most one bend. */
public class EdgeRouter {
    /** Key of the data provider that selects the edges to route; all edges are routed without one. */
    public static final Object SELECTED_EDGES = "chart.label.router.edges.EdgeRouter.SELECTED_EDGES";

    /** Lays each edge in scope from its source centre, across to its target's x, to its target centre. */
    public void doLayout(LayoutGraph graph) {
        NodeSet scope = graph.getDataProvider(SELECTED_EDGES);
        for (EdgeCursor ec = graph.edges(); ec.valid(); ec.next()) {
            Edge edge = ec.edge();
            if (scope != null && !scope.getBool(edge)) {
                continue;
            }
            Point s = center(graph, edge.source());
            Point t = center(graph, edge.target());
            EdgeList points = new EdgeList();
            points.add(s);
            if (s.x != t.x && s.y != t.y) {
                points.add(new Point(t.x, s.y));
            }
            points.add(t);
            graph.setPoints(edge, points);
        }
    }

    private static Point center(LayoutGraph graph, Node node) {
        LayoutContext box = graph.getNodeLayout(node);
        return new Point(box.getX() + box.getWidth() / 2, box.getY() + box.getHeight() / 2);
    }
}
