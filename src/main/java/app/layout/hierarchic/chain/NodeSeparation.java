/*
 * Answers spacing questions for nodes in a layer. computeBound finds the extreme horizontal port
 * offset on a node's top or bottom side. needsSeparation decides whether two nodes both qualify
 * and their padded horizontal extents don't intersect, with the padding taken from gapBetween.
 */
package app.layout.hierarchic.chain;

class NodeSeparation {
    private static final double MIN_GAP = 10.0;

    /**
     * Starts from 0.0, so a min result is never above zero and a max result never below zero. For
     * example, with useMin, offsets -5 and 3 give -5, while offsets 3 and 7 give 0.
     */
    static double computeBound(app.graph.Node node, chart.label.LayoutGraph graph, boolean top, LayoutDataProvider provider, boolean useMin) {
        double bound = 0.0;

        for(app.graph.ListCursor cell = provider.getNodeData(node).firstEdgeCell(); cell != null; cell = cell.successor()) {
            app.graph.Edge edge = (app.graph.Edge)cell.getInfo();
            boolean atSource = edge.source() == node;
            app.geom.Point offset = atSource ? graph.getSourcePointRel(edge) : graph.getTargetPointRel(edge);
            EdgeLayoutData edgeData = provider.getEdgeData(edge);
            chart.label.PortConstraint constraint = atSource ? edgeData.getSourcePortConstraint() : edgeData.getTargetPortConstraint();
            // Only north or south constraints count as constrained. Other ports fall back to their
            // relative y: a negative y is counted for the top and any other value for the bottom.
            boolean constrained = constraint != null && (constraint.isNorth() || constraint.isSouth());
            if (constrained && (constraint.isNorth() && top || constraint.isSouth() && !top) || !constrained && offset.getY() < 0.0 == top) {
                bound = useMin ? Math.min(bound, offset.getX()) : Math.max(bound, offset.getX());
            }
        }

        // The top side also folds in the target ports of in-edges, and the bottom side the source
        // ports of out-edges, without any side test.
        app.graph.EdgeCursor cursor = top ? node.inEdges() : node.outEdges();

        while(cursor.valid()) {
            double x = top ? graph.getTargetPointRel(cursor.edge()).getX() : graph.getSourcePointRel(cursor.edge()).getX();
            bound = useMin ? Math.min(bound, x) : Math.max(bound, x);
            cursor.next();
        }

        return bound;
    }

    static boolean needsSeparation(chart.label.LayoutGraph graph, LayoutDataProvider provider, app.graph.Node first, app.graph.Node second, boolean allowFree, LayerCache cache) {
        if (first != null && second != null) {
            app.graph.NodeSet marked = cache.getMarkedNodes();
            // A node qualifies if it is in the cache's marked set or, when allowFree is set, has
            // type 0.
            boolean firstMarked = marked != null && marked.get(first) != null || allowFree && isFree(first, provider);
            boolean secondMarked = marked != null && marked.get(second) != null || allowFree && isFree(second, provider);
            return firstMarked && secondMarked && !overlaps(graph, provider, first, second, cache);
        } else {
            return false;
        }
    }

    private static boolean overlaps(chart.label.LayoutGraph graph, LayoutDataProvider provider, app.graph.Node first, app.graph.Node second, LayerCache cache) {
        if (first != null && second != null) {
            double gap = gapBetween(first, second, provider, cache);
            chart.label.NodeSizes firstSizes = nodeSizes(first, provider);
            chart.label.NodeSizes secondSizes = nodeSizes(second, provider);
            // Only the first node's extent is widened by the gap, on both sides, and each start is
            // tested against the other node's half-open interval. Example: the first node at x 0
            // with width 20, zero side sizes and gap 10 spans [-10, 30), so a second node starting
            // at 25 overlaps.
            double firstLeft = graph.getX(first) - firstSizes.left - gap;
            double secondLeft = graph.getX(second) - secondSizes.left;
            double firstRight = graph.getX(first) + graph.getWidth(first) + firstSizes.right + gap;
            double secondRight = graph.getX(second) + graph.getWidth(second) + secondSizes.right;
            boolean secondStartsInFirst = firstLeft <= secondLeft && secondLeft < firstRight;
            boolean firstStartsInSecond = secondLeft <= firstLeft && firstLeft < secondRight;
            return secondStartsInFirst || firstStartsInSecond;
        } else {
            return false;
        }
    }

    private static chart.label.NodeSizes nodeSizes(app.graph.Node node, LayoutDataProvider provider) {
        return ((NodeLayerData)provider.getNodeData(node)).getNodeSizes();
    }

    private static double gapBetween(app.graph.Node first, app.graph.Node second, LayoutDataProvider provider, LayerCache cache) {
        NodeLayoutData firstData = provider.getNodeData(first);
        NodeLayoutData secondData = provider.getNodeData(second);
        // Two type-0 nodes use the larger of their port gaps; if neither node is type 0, the cache
        // spacing applies, or 0 when there is no cache.
        if (firstData.getType() == 0 && secondData.getType() == 0) {
            return Math.max(portGap(firstData.getPortLayout()), portGap(secondData.getPortLayout()));
        } else if (firstData.getType() == 0) {
            return portGap(firstData.getPortLayout());
        } else if (secondData.getType() == 0) {
            return portGap(secondData.getPortLayout());
        } else {
            return cache == null ? 0.0 : cache.getSpacing();
        }
    }

    private static boolean isFree(app.graph.Node node, LayoutDataProvider provider) {
        NodeLayoutData nodeData = provider.getNodeData(node);
        // A node without layout data is never free.
        return nodeData != null && nodeData.getType() == 0;
    }

    /**
     * Falls back to MIN_GAP when no port layout is set.
     */
    private static double portGap(PortLayout portLayout) {
        return portLayout == null ? MIN_GAP : portLayout.getGap();
    }
}
