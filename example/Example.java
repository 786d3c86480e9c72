import app.connector.routing.Kk;
import app.layout.PolylineEdgeRouter;
import app.layout.ShuffleLayout;
import e.K.Node;
import e.K.b;

/**
 * A short run through the library's public classes.
 */
public class Example {
    public static void main(String[] args) {
        // Layout modules: overlapping nodes moved apart, then the edges routed orthogonally.
        Kk graph = new Kk();
        Node[] nodes = {graph.createNode(0, 0, 40, 30), graph.createNode(20, 10, 40, 30),
                graph.createNode(10, 20, 40, 30), graph.createNode(150, 120, 40, 30)};
        b[] edges = {graph.createEdge(nodes[0], nodes[1]), graph.createEdge(nodes[2], nodes[3])};
        new ShuffleLayout().start(graph);
        for (int i = 0; i < nodes.length; i++) {
            System.out.println("ShuffleLayout: node " + i + " at (" + nodes[i].x + ", " + nodes[i].y + ")");
        }
        new PolylineEdgeRouter().start(graph);
        for (int i = 0; i < edges.length; i++) {
            System.out.println("PolylineEdgeRouter: edge " + i + " bends " + edges[i].bends);
        }
    }
}
