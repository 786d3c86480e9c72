/*
 * Builds layered graphs for the chain tests. node and edge create graph elements and register
 * their layout data in the shared DataLookup, which is also handed to the LayerSequenceImpl. items
 * and p turn edge lists and coordinates into values that assertions can compare with equals.
 */
package app.layout.hierarchic.chain;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.ListCursor;
import app.graph.Node;
import chart.label.LayoutGraph;
import chart.label.NodeSizes;
import java.util.ArrayList;
import java.util.List;

/** A layered test graph: its layout data in a DataLookup and its layers in a LayerSequenceImpl. */
class ChainGraph {
    final LayoutGraph graph = new LayoutGraph();
    final DataLookup data = new DataLookup(new app.graph.NodeMap(), new app.graph.EdgeMap());
    final LayerSequenceImpl layers = new LayerSequenceImpl(data);

    /** A node of type in layer (created up to it), its upper-left corner at (0, y). */
    Node node(int type, int layer, double y) {
        Node n = graph.createNode();
        graph.setLayout(n, new Point(0, y));
        data.nodeMap.set(n, new NodeLayerData((byte) type, layer, 0, new EdgeList(), new NodeSizes()));
        // Missing layers are added at the end as type 0. So node(0, 2, y) on an empty sequence
        // creates layers 0, 1 and 2, and the layers in between stay empty.
        while (layers.size() <= layer) {
            layers.insertLayer((byte) 0, layers.size());
        }
        layers.getLayer(layer).getNodes().add(n);
        return n;
    }

    Edge edge(Node source, Node target) {
        Edge e = graph.createEdge(source, target);
        TestData.Ed ed = new TestData.Ed();
        // The edge data points back at its own edge.
        ed.associated = e;
        data.edgeMap.set(e, ed);
        return e;
    }

    NodeLayerData nodeData(Node node) {
        return (NodeLayerData) data.getNodeData(node);
    }

    static List items(EdgeList list) {
        List result = new ArrayList();
        // Walks the cells from the first through each successor until null, so the order is kept.
        for (ListCursor c = list.firstCell(); c != null; c = c.successor()) {
            result.add(c.getInfo());
        }
        return result;
    }

    static Point p(double x, double y) {
        return new Point(x, y);
    }
}
