/*
 * Turns edges that span several layers into chains of dummy nodes and later folds them back into
 * bent edges. insertDummies splits an edge into one dummy per intermediate layer, all tied to one
 * chain path chosen by chooseChainPath, and routeLongEdges applies it across the graph's edges.
 * After layout, routeNodeChains gathers the points along each dummy chain into the bends of the
 * chain edge and then deletes the dummies. mergeNodeEdges collapses a node into one bent edge
 * through its first in-edge and first out-edge. Each method reads LayoutFlags.abort once at entry
 * and uses it to cut its loops short.
 */
package app.layout.hierarchic.chain;

import app.layout.BendList;
import chart.label.LayoutGraph;
import app.layout.hierarchic.EdgeResolver;
import app.layout.partition.Box;

final class ChainRouter extends LayoutContext {
    ChainRouter(LayoutDataProvider data) {
        super(data);
    }

    /**
     * Acts only on edges whose target layer exceeds the source layer by at least two. An edge from
     * layer 2 to layer 5 gets dummies on layers 3 and 4, while same-layer, adjacent-layer and
     * upward edges are left alone. collect is false, so no bucket of new edges is built.
     */
    public void routeLongEdges(LayoutGraph graph, LayerSequence layers, LayoutDataProvider data, LayoutContext context) {
        boolean abort = LayoutFlags.abort;
        app.graph.Edge[] edges = graph.getEdgeArray();
        int i = 0;
        while (i < edges.length) {
            app.graph.Edge edge = edges[i];
            NodeLayoutData sourceData = data.getNodeData(edge.source());
            NodeLayoutData targetData = data.getNodeData(edge.target());
            if (targetData.getLayer() - sourceData.getLayer() > 1) {
                insertDummies(graph, edge, layers, data, context, false);
            }
            i++;
            if (abort) {
                break;
            }
        }
    }

    /**
     * Runs in two passes so that no dummy is deleted while chains are still being walked. The
     * first pass rebuilds each unrouted chain edge from its dummy segments; the second removes
     * each type-1 node. type and dummyType carry the last read type, and pending tells the second
     * pass whether a type has already been read for the current node.
     */
    public void routeNodeChains(LayoutGraph graph, LayoutDataProvider data, BendContext bendContext) {
        boolean abort = LayoutFlags.abort;
        app.graph.NodeCursor cursor = graph.nodes();
        byte type = 0;
        int dummyType = 0;
        int pending;
        // First pass: route each chained edge along its dummy nodes (type 1).
        while (true) {
            if (cursor.valid()) {
                app.graph.Node node = cursor.node();
                NodeLayoutData layoutData = data.getNodeData(node);
                type = layoutData.getType();
                dummyType = 1;
                if (abort) {
                    pending = 1;
                    break;
                }
                chain: {
                    // Any type-1 node of a chain can start the work, so the walk below first backs
                    // up to the chain's first dummy. Chains whose edge isRouted already reports as
                    // routed are skipped.
                    if (type == dummyType && !graph.isRouted(layoutData.chainEdge())) {
                        // Relies on each type-1 node having an in-edge. The loop stops at the
                        // first predecessor that is not type-1, which leaves node on the first
                        // dummy of the chain.
                        app.graph.Node source = node.firstInEdge().source();
                        while (data.getNodeData(source).getType() == 1) {
                            node = source;
                            source = node.firstInEdge().source();
                            if (abort) {
                                break chain;
                            }
                        }

                        app.graph.Edge chainEdge = layoutData.chainEdge();
                        // Old bends are cleared because the full point list is rebuilt from the
                        // segments below.
                        graph.clearBends(chainEdge);
                        app.graph.Edge offsetsKey = null;
                        // Offset bends are recorded only when the bend context is enabled and
                        // accepts the edge that EdgeResolver maps the chain edge to. Otherwise
                        // offsetsKey stays null and addBendsFor adds none.
                        if (bendContext.isEnabled()) {
                            app.graph.Edge candidate = EdgeResolver.resolve(chainEdge, data);
                            if (bendContext.accepts(candidate)) {
                                offsetsKey = candidate;
                            }
                        }

                        // Walks forward from the edge entering the first dummy. Each segment
                        // ending in a type-1 node is appended and then followed through its
                        // target's first out-edge, and the first segment ending elsewhere is
                        // appended last. For the path source, d1, d2, target this gathers three
                        // segments.
                        app.graph.Edge edge = node.firstInEdge();
                        app.graph.EdgeList bends = new app.graph.EdgeList();
                        while (true) {
                            if (data.getNodeData(edge.target()).getType() == 1) {
                                addBendsFor(graph, offsetsKey, edge, bends, bendContext);
                                edge = edge.target().firstOutEdge();
                                if (abort) {
                                    break;
                                }
                                continue;
                            }
                            addBendsFor(graph, offsetsKey, edge, bends, bendContext);
                            break;
                        }

                        // The gathered list replaces the chain edge's bends, and the edge is
                        // unhidden so that it stands in for the dummy path.
                        graph.setBends(chainEdge, bends);
                        graph.unhide(chainEdge);
                    }
                    cursor.next();
                }
                if (!abort) {
                    continue;
                }
            }
            // The cursor restarts for the removal pass; pending 0 means no type has yet been read
            // for the current node.
            cursor = graph.nodes();
            pending = 0;
            break;
        }

        // Second pass: remove the dummy nodes.
        while (true) {
            // After a type has been read (pending 1), the node is removed if it is type-1, the
            // cursor advances and pending drops back to 0 for the next read.
            if (pending != 0) {
                if (type == dummyType) {
                    graph.removeNode(cursor.node());
                }
                cursor.next();
                if (!abort) {
                    pending = 0;
                    continue;
                }
            } else if (cursor.valid()) {
                type = data.getNodeData(cursor.node()).getType();
                dummyType = 1;
                pending = 1;
                continue;
            }
            return;
        }
    }

    /**
     * Appends one segment: its source point, its existing bends and, unless it coincides with the
     * source point, its target point. When an offsets key is set, the offsets map exists and the
     * target's offset is positive, two extra points straddling the target vertically are also
     * recorded in the bend context under that key.
     */
    private void addBendsFor(LayoutGraph graph, app.graph.Edge offsetsKey, app.graph.Edge edge, app.graph.EdgeList bends, BendContext bendContext) {
        app.geom.Point sourcePoint = graph.getSourcePoint(edge);
        app.graph.NodeMap offsets = bendContext.offsets();
        bends.add(sourcePoint);
        bends.addAll(graph.bendPoints(edge));
        app.geom.Point targetPoint = graph.getTargetPoint(edge);
        if (!targetPoint.equals(sourcePoint)) {
            if (offsetsKey != null && offsets != null && offsets.getDouble(edge.target()) > (double) 0.0F) {
                double offset = offsets.getDouble(edge.target());
                // Example: offset 50 gives maxShift 20, so points are added at the target y minus
                // 10 and plus 10. An offset of 10 gives maxShift -20 and the same two points in
                // reverse order.
                double stepSize = (double) 30.0F;
                double maxShift = offset - stepSize;
                bendContext.addBend(offsetsKey, new app.geom.Point(targetPoint.x, targetPoint.y - 0.5 * maxShift));
                bendContext.addBend(offsetsKey, new app.geom.Point(targetPoint.x, targetPoint.y + 0.5 * maxShift));
            }

            bends.add(targetPoint);
        }

    }

    /**
     * Merges the node's first in-edge and first out-edge into the in-edge. Its bends gain the
     * in-edge's end point, the out-edge's start point when that differs, all out-edge bends and
     * outBends.end(). The in-edge is redirected to the out-edge's target before the out-edge and
     * the node are removed, so it no longer touches the node being deleted.
     */
    public void mergeNodeEdges(LayoutGraph graph, LayerSequence layers, app.graph.Node node, LayoutDataProvider data, LayoutContext context) {
        boolean abort = LayoutFlags.abort;
        app.graph.Edge firstInEdge = node.firstInEdge();
        app.graph.Edge firstOutEdge = node.firstOutEdge();
        BendList inBends = graph.bendsList(firstInEdge);
        BendList outBends = graph.bendsList(firstOutEdge);
        app.geom.Point endPoint = graph.getTargetPoint(firstInEdge);
        inBends.add(endPoint.x, endPoint.y);
        app.geom.Point startPoint = graph.getSourcePoint(firstOutEdge);
        // Both coordinates are compared, so an end point and start point that are equal give one
        // bend, not two. For example, ports both at (10, 40) add that point once.
        if (startPoint.x != endPoint.x || startPoint.y != endPoint.y) {
            inBends.add(startPoint.x, startPoint.y);
        }

        int i = 0;

        while (true) {
            if (i < outBends.size()) {
                app.geom.Point midPoint = outBends.get(i);
                inBends.add(midPoint.x, midPoint.y);
                ++i;
                if (abort) {
                    break;
                }

                if (!abort) {
                    continue;
                }
            }

            inBends.add(outBends.end());
            graph.changeEdge(firstInEdge, firstInEdge.source(), firstOutEdge.target());
            graph.removeEdge(firstOutEdge);
            graph.removeNode(node);
            break;
        }

    }

    /**
     * Returns null unless both ends have a chain path with bounds in their layer's box and at
     * least one end overflows. Then the end with the greater lower bound wins: source lower 10 and
     * target lower 40 give the target's path, and equal lower bounds give the source's.
     */
    private static ChainPath pathFor(app.graph.Edge edge, LayerSequence layers, LayoutDataProvider data) {
        NodeLayoutData sourceData = data.getNodeData(edge.source());
        NodeLayoutData targetData = data.getNodeData(edge.target());
        PortBounds sourceBounds = boundsOf(sourceData, layers);
        PortBounds targetBounds = boundsOf(targetData, layers);
        if (sourceBounds != null && targetBounds != null) {
            if (!isOverflow(sourceBounds) && !isOverflow(targetBounds)) {
                return null;
            }

            if (sourceBounds.lower() < targetBounds.lower()) {
                return targetData.getChainPath();
            } else {
                return sourceData.getChainPath();
            }
        } else {
            return null;
        }
    }

    /**
     * Only an upper bound strictly above the lower one counts: upper 5 and lower 3 give true,
     * equal bounds give false.
     */
    private static boolean isOverflow(PortBounds bounds) {
        return bounds.upper() > bounds.lower();
    }

    /**
     * Null when the node has no data, no chain path, or a layer without a box; otherwise the
     * path's bounds within that box.
     */
    private static PortBounds boundsOf(NodeLayoutData nodeData, LayerSequence layers) {
        if (nodeData != null && nodeData.getChainPath() != null) {
            Box box = layers.getLayer(nodeData.getLayer()).box();
            return box == null ? null : nodeData.getChainPath().boundsIn(box);
        } else {
            return null;
        }
    }

    /**
     * Returns null and changes nothing when the edge spans fewer than two layers. Otherwise it
     * creates one dummy per layer strictly between source and target and links source, dummies and
     * target in order. It returns a bucket of the new edges when collect is true, or null
     * otherwise. Source layer 1 and target layer 4 give dummies on layers 2 and 3 and three edges:
     * source to d2, d2 to d3 and d3 to target.
     */
    public app.graph.EdgeBucket insertDummies(LayoutGraph graph, app.graph.Edge edge, LayerSequence layers, LayoutDataProvider data, LayoutContext context, boolean collect) {
        boolean abort = LayoutFlags.abort;
        NodeLayoutData sourceData = data.getNodeData(edge.source());
        NodeLayoutData targetData = data.getNodeData(edge.target());
        app.graph.EdgeBucket bucket = null;
        app.graph.Node src;
        if (sourceData.getLayer() + 1 >= targetData.getLayer()) {
            return null;
        }

        if (collect) {
            bucket = new app.graph.EdgeBucket();
        }

        src = edge.source();
        // One chain path is chosen for the whole edge and passed to every dummy it creates.
        ChainPath chainPath = chooseChainPath(edge, graph, data, layers);
        int i = sourceData.getLayer() + 1;
        app.graph.Node tgt;

        while (true) {
            if (i < targetData.getLayer()) {
                app.graph.Node dummy = context.createDummy(layers.getLayer(i), edge, chainPath);
                tgt = dummy;
                if (abort) {
                    break;
                }

                // The fourth argument is true only for the segment leaving the original source.
                // The closing segment below passes false and then true instead.
                app.graph.Edge created = context.connect(src, dummy, edge, src == edge.source(), false);
                if (bucket != null) {
                    bucket.add(created);
                }

                src = dummy;
                ++i;
                if (!abort) {
                    continue;
                }
            }

            // src is the last dummy here, because edges spanning fewer than two layers returned
            // earlier.
            tgt = edge.target();
            break;
        }

        app.graph.Edge last = context.connect(src, tgt, edge, false, true);
        if (bucket != null) {
            bucket.add(last);
        }

        if (graph.isRouted(edge)) {
            graph.removeEdge(edge);
        }

        return bucket;
    }

    /**
     * Tries three rules in order. First, for an edge whose associated edge passes the source-lane
     * check, it takes the path of an end of type 17. Next, when the lane data provider is present,
     * it takes the path of the end that provider selects. Otherwise it uses pathFor. A null edge
     * gives null, and a failed first rule falls through to the next.
     */
    static ChainPath chooseChainPath(app.graph.Edge edge, LayoutGraph graph, LayoutDataProvider data, LayerSequence layers) {
        if (edge == null) {
            return null;
        } else {
            app.graph.NodeSet laneRef = graph.getDataProvider("com.yworks.yfiles.bpmn.layout.BpmnLayouter.ASSIGN_DUMMIES_TO_SOURCE_LANE");
            SourceLaneCheck slc = SourceLaneCheck.of(graph);
            app.graph.Edge original = data.getEdgeData(edge).getAssociatedEdge();
            boolean sourceLaneEdge = slc != null && slc.test(original);
            ChainPath marked;
            if (sourceLaneEdge) {
                marked = pathOfMarked(edge, data);
                if (marked != null) {
                    return marked;
                }
            }

            if (laneRef != null) {
                EdgeLayoutData edgeData = data.getEdgeData(edge);
                NodeLayoutData sourceData = data.getNodeData(edge.source());
                NodeLayoutData targetData = data.getNodeData(edge.target());
                // A set flag picks the source's path, or the target's when the edge is reversed.
                // An unset flag picks the other end, again swapped for reversed edges.
                if (laneRef.getBool(edge)) {
                    return edgeData.isReversed() ? targetData.getChainPath() : sourceData.getChainPath();
                } else {
                    return edgeData.isReversed() ? sourceData.getChainPath() : targetData.getChainPath();
                }
            } else {
                return pathFor(edge, layers, data);
            }
        }
    }

    /**
     * Checks both ends for type 17. The source's path takes precedence when the source has that
     * type; otherwise the target's is used. Gives null when neither end has type 17 or the chosen
     * path is null.
     */
    private static ChainPath pathOfMarked(app.graph.Edge edge, LayoutDataProvider data) {
        app.graph.Node source = edge.source();
        app.graph.Node target = edge.target();
        NodeLayoutData sourceData = data.getNodeData(source);
        NodeLayoutData targetData = data.getNodeData(target);
        if (sourceData.getType() == 17 || targetData.getType() == 17) {
            ChainPath marked = null;
            if (sourceData.getType() == 17) {
                marked = sourceData.getChainPath();
                if (LayoutFlags.abort) {
                    marked = targetData.getChainPath();
                }
            } else {
                marked = targetData.getChainPath();
            }

            if (marked != null) {
                return marked;
            }
        }

        return null;
    }
}
