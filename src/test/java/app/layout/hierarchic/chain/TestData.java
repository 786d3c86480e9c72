/*
 * In-memory LayoutDataProvider for the chain tests: node and edge layout data live in two raw maps
 * keyed by graph element, filled through the node and edge helpers or directly by tests. A later
 * call for the same element replaces the earlier entry, which tests use to rewrite a node's edge
 * list or an edge's flags between router calls. Edge data is the mutable Ed, whose
 * setPortConstraint writes back into its fields so changes made by the router show through the
 * getters.
 */
package app.layout.hierarchic.chain;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import chart.label.PortConstraint;
import java.util.HashMap;
import java.util.Map;

/** Layout data of the tests, kept in two maps, and an edge data in fields. */
class TestData implements LayoutDataProvider {
    /**
     * Raw map from Node to NodeLayoutData; getNodeData casts on read, so a value of another type
     * throws ClassCastException there.
     */
    final Map nodes = new HashMap();
    final Map edges = new HashMap();

    /**
     * Null for a node never registered.
     */
    public NodeLayoutData getNodeData(Node node) {
        return (NodeLayoutData) nodes.get(node);
    }

    public EdgeLayoutData getEdgeData(Edge edge) {
        return (EdgeLayoutData) edges.get(edge);
    }

    /** Node data of type 0 at layer and position, listing the given edges. */
    NodeLayerData node(Node node, int layer, int position, Edge... list) {
        EdgeList edgeList = new EdgeList();
        for (Edge e : list) {
            edgeList.add(e);
        }
        // Each call builds new NodeSizes and a new edge list, so a node's earlier list is never
        // extended.
        NodeLayerData data = new NodeLayerData((byte) 0, layer, position, edgeList, new chart.label.NodeSizes());
        nodes.put(node, data);
        return data;
    }

    /**
     * Returns the new Ed so callers can set type, selected or port constraints on it; everything
     * else starts at the Java defaults: weight 0, no constraints, not reversed, no associated
     * edge.
     */
    Ed edge(Edge edge, EdgeInsets insets) {
        Ed data = new Ed();
        data.insets = insets;
        edges.put(edge, data);
        return data;
    }

    /**
     * Edge data with plain fields that tests set directly.
     */
    static class Ed implements EdgeLayoutData {
        byte type;
        PortConstraint source;
        PortConstraint target;
        boolean selected;
        EdgeInsets insets;
        double weight;
        boolean reversed;
        Edge associated;

        public byte getType() {
            return type;
        }

        public PortConstraint getSourcePortConstraint() {
            return source;
        }

        public PortConstraint getTargetPortConstraint() {
            return target;
        }

        public void setPortConstraint(boolean atSource, PortConstraint constraint) {
            if (atSource) {
                source = constraint;
            } else {
                target = constraint;
            }
        }

        public double weight() {
            return weight;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public Edge getAssociatedEdge() {
            return associated;
        }

        public EdgeInsets getInsets() {
            return insets;
        }

        public boolean isReversed() {
            return reversed;
        }

        /**
         * Thickness is 0 for every edge.
         */
        public double getThickness() {
            return 0;
        }
    }
}
