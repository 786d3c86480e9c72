/*
 * Rewrites the layout graph for the chain steps. The layer-level connect is the main path: for
 * each picked edge that leaves a layer, it creates a dummy with createDummy and links it to the
 * layer node with the edge-level connect. It then re-points the original edge with moveEnd and
 * records a PortEntry. createDummy and connect store data in the node and edge maps of DataLookup,
 * so the provider given to the constructor must be a DataLookup. Same-layer edges are only
 * collected, and the port constraint methods write straight into each edge's data.
 */
package app.layout.hierarchic.chain;

/**
 * Changes the layout items of the chain steps: creates dummy nodes and connects them, marks
 * same-layer edges and sets port constraints in the edge data. New items get their layout data
 * in the maps of the DataLookup the context is made with.
 */
class LayoutContext {
    private final LayoutDataProvider data;
    /** The edges marked as same-layer edges, in the order they were marked. */
    final app.graph.EdgeList sameLayerEdges = new app.graph.EdgeList();

    LayoutContext(LayoutDataProvider data) {
        this.data = data;
    }

    void markSameLayerEdge(app.graph.Edge edge) {
        sameLayerEdges.add(edge);
    }

    void clearPortConstraints(app.graph.Edge edge) {
        data.getEdgeData(edge).setPortConstraint(true, null);
        data.getEdgeData(edge).setPortConstraint(false, null);
    }

    void setPortConstraint(app.graph.Edge edge, boolean atSource, chart.label.PortConstraint constraint) {
        data.getEdgeData(edge).setPortConstraint(atSource, constraint);
    }

    /** A new dummy node (type 1) at the end of layer, standing for edge on path. */
    app.graph.Node createDummy(LayerSpec layer, app.graph.Edge edge, ChainPath path) {
        app.graph.Node dummy = edge.getGraph().createNode();
        // The dummy's position is the layer's node count before it is appended, which matches its
        // slot: a layer of 4 nodes gives it position 4. It also gets an empty edge list and fresh
        // sizes.
        NodeLayerData nodeData = new NodeLayerData((byte) 1, layer.getIndex(), layer.getNodes().size(), new app.graph.EdgeList(), new chart.label.NodeSizes());
        nodeData.chainEdge = edge;
        nodeData.chainPath = path;
        ((DataLookup) data).nodeMap.set(dummy, nodeData);
        layer.getNodes().add(dummy);
        return dummy;
    }

    /**
     * A new edge from source to target that carries edge's layout data. It starts at edge's source
     * point when first is set and ends at edge's target point when last is set.
     */
    app.graph.Edge connect(app.graph.Node source, app.graph.Node target, app.graph.Edge edge, boolean first, boolean last) {
        chart.label.LayoutGraph graph = (chart.label.LayoutGraph) edge.getGraph();
        app.graph.Edge segment = graph.createEdge(source, target);
        ((DataLookup) data).edgeMap.set(segment, data.getEdgeData(edge));
        // Only an outer end takes the original edge's point; ends at dummies get no point here.
        if (first) {
            graph.setSourcePoint(segment, graph.getSourcePoint(edge));
        }
        if (last) {
            graph.setTargetPoint(segment, graph.getTargetPoint(edge));
        }
        return segment;
    }

    /**
     * Splits every edge of layer's nodes that the callback picks and that leaves the layer through
     * the chain layer just inserted beside it (below it when below is set): the edge's end at the
     * node moves onto a new dummy of chainLayer, which a new edge links to the node. Returns one
     * PortEntry per split edge.
     */
    app.graph.EdgeList connect(LayerSpec layer, boolean below, LayerSpec chainLayer, ChainCallback callback) {
        app.graph.EdgeList entries = new app.graph.EdgeList();
        // Filled before the second loop so that edges between two nodes of the same layer can be
        // recognised and skipped.
        java.util.HashSet members = new java.util.HashSet();
        for (app.graph.NodeCursor nc = layer.getNodes().cursor(); nc.valid(); nc.next()) {
            members.add(nc.node());
        }
        for (app.graph.NodeCursor nc = layer.getNodes().cursor(); nc.valid(); nc.next()) {
            app.graph.Node node = nc.node();
            for (app.graph.EdgeCursor ec = callback.edges(node); ec.valid(); ec.next()) {
                app.graph.Edge edge = ec.edge();
                // An edge is split only when its other end lies outside the layer and the callback
                // reports that it crosses.
                if (!members.contains(edge.opposite(node)) && callback.crosses(edge)) {
                    app.graph.Node dummy = createDummy(chainLayer, edge, null);
                    // Below makes the node the source and copies the edge's source point; above
                    // makes the dummy the source and copies the target point.
                    if (below) {
                        connect(node, dummy, edge, true, false);
                    } else {
                        connect(dummy, node, edge, false, true);
                    }
                    // Runs after connect, so the new edge copies the point the original edge still
                    // had at node. The original edge then runs between the dummy and the far node.
                    moveEnd(edge, node, dummy);
                    entries.add(new PortEntry(edge, node, dummy, chainLayer));
                }
            }
        }
        return entries;
    }

    /** Re-points edge so that its end at from lies at to. */
    static void moveEnd(app.graph.Edge edge, app.graph.Node from, app.graph.Node to) {
        // Each end equal to from is swapped, so a self-loop at from gets both ends moved. An edge
        // not touching from is reconnected unchanged.
        edge.getGraph().changeEdge(edge, edge.source() == from ? to : edge.source(), edge.target() == from ? to : edge.target());
    }

    /** Takes a dummy out of its layer and out of the graph, with its edges. */
    static void removeDummy(LayerSpec layer, app.graph.Node dummy) {
        app.graph.PathList nodes = layer.getNodes();
        // Only the first cell holding the dummy is removed. A dummy missing from the layer is
        // still removed from the graph.
        for (app.graph.ListCursor cell = nodes.firstCell(); cell != null; cell = cell.successor()) {
            if (cell.getInfo() == dummy) {
                nodes.removeCell(cell);
                break;
            }
        }
        dummy.getGraph().removeNode(dummy);
    }
}
