/*
 * Routes edges whose two ends lie in the same layer. routeSameLayerEdges and addSameLayerEdge hide
 * each such edge, mark it in the port assignments and hold it in sameLayerEdges until
 * showRegisteredEdges unhides them again. assignPortSides and countAdjustedEdges walk each layer's
 * node order to rewrite port sides and selection flags. createEdgeSegments adds one segment per
 * edge to a SegmentBuilder, and placeEdgeEnds turns the positions of those segments into bend
 * points. collectEdgeRanges and buildEdgePaths add the space taken by edges to a Profile, while
 * computeEdgeBounds routes a bundle of edges between two nodes with its own builder and returns
 * the area that bundle covers.
 */
package app.layout.hierarchic.chain;

import app.graph.Edge;
import app.graph.EdgeBucket;
import app.graph.EdgeCursor;
import app.graph.GraphObject;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeSet;
import app.geom.ChartScale;
import app.geom.Point;
import app.geom.Profile;
import app.layout.EdgeRoute;
import chart.label.LayoutGraph;
import chart.label.NodeSizes;
import chart.label.PortConstraint;
import app.layout.PortOffset;
import app.util.LayoutUtil;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the shared helpers (metrics, layerCache, portHandler) and the spacing values from
 * configure, which every routing method reads.
 */
class SameLayerEdgeRouter {

    /**
     * Used for grid rounding and for the private SegmentBuilder in computeEdgeBounds.
     */
    private final LayoutMetrics metrics;
    /**
     * Checked for null in buildEdgePaths, computeEdgeBounds and hasBends. countAdjustedEdges and
     * createEdgeSegments call it without a check, so those two methods need a non-null cache.
     */
    private final LayerCache layerCache;

    /**
     * Filled by addSameLayerEdge and drained by showRegisteredEdges.
     */
    private EdgeBucket sameLayerEdges;
    /**
     * Only routeSameLayerEdges reads this field. The other methods take a graphInfo parameter that
     * shadows it.
     */
    private LayoutDataProvider graphInfo;
    /**
     * Only addSameLayerEdge uses this field. assignPortSides and countAdjustedEdges take their own
     * parameter of the same name.
     */
    private LayoutContext portAssignments;
    /**
     * An edge found here, or whose associated edge is found here, keeps its selection flag in
     * countAdjustedEdges and its port constraints in assignPortSides.
     */
    private EdgeFilter portHandler;

    // Default edge-to-edge spacing (fallback)
    private double edgeSpacing = 10.0;

    // Default thickness if LayoutDataProvider is missing
    private double defaultThickness = 0.0;

    // Read from the layout properties
    private boolean layerOverlapAllowed = false;

    // Routing spacing constants
    private static final double WIDE_GAP   = 15.0;
    /**
     * getEdgeInset falls back to these two values when an edge has no insets. A non-reversed edge
     * gets 10 at its source and 15 at its target, and a reversed edge gets the two values swapped.
     */
    private static final double NARROW_GAP = 10.0;
    /**
     * getScaledSpacing divides the bend size by this value. A bend size of 14.14 gives a corner
     * offset of about 10.
     */
    private static final double SQRT_2     = Math.sqrt(2.0);

    /**
     * The bucket starts empty. All helpers are stored as given, with no null checks.
     */
    public SameLayerEdgeRouter(LayoutDataProvider graphInfo, LayoutContext portAssignments, LayoutMetrics metrics, LayerCache layerCache, EdgeFilter portHandler) {
        this.metrics           = metrics;
        this.layerCache        = layerCache;
        this.sameLayerEdges    = new EdgeBucket();
        this.graphInfo         = graphInfo;
        this.portAssignments   = portAssignments;
        this.portHandler       = portHandler;
    }

    /**
     * Reads three optional keys. A key that is missing or holds the wrong type leaves the current
     * value in place. Any Number is accepted, so an Integer 5 becomes 5.0.
     */
    void configure(Map props) {
        // Goes through setEdgeSpacing, so any override of that setter also applies here.
        Object spacing = props.get("SameLayerEdgeSupport.minimumEdgeDistance");
        if (spacing instanceof Number) {
            setEdgeSpacing(((Number) spacing).doubleValue());
        }
        
        Object defaultThick = props.get("SameLayerEdgeSupport.defaultThickness");
        if (defaultThick instanceof Number) {
            this.defaultThickness = ((Number) defaultThick).doubleValue();
        }

        Object o = props.get("y.layout.hierarchic.incremental.HierarchicLayouter.layerOverlapAllowed");
        if (o instanceof Boolean) {
            layerOverlapAllowed = (Boolean) o;
        }
    }

    /**
     * Compares the layer numbers of both ends for every edge, so self-loops also count as
     * same-layer edges. The node data of every endpoint must be non-null.
     */
    public void routeSameLayerEdges(LayoutGraph graph) {
        EdgeCursor ec = graph.edges();
        while (ec.valid()) {
            Edge actEdge = ec.edge();

            // Vérifie si les sources et cibles sont dans le même layer
            Node n0 = actEdge.source();
            Node n1 = actEdge.target();
            if (graphInfo.getNodeData(n0).getLayer() == graphInfo.getNodeData(n1).getLayer()) {
                addSameLayerEdge(graph, actEdge);
            }
            ec.next();
        }
    }

    /**
     * Hides the edge only while the graph still contains it, but marks and stores it in either
     * case. Nothing here checks whether the edge was registered before.
     */
    public void addSameLayerEdge(LayoutGraph graph, Edge edge) {
        if (graph.contains(edge)) {
            graph.hide(edge);
        }
        portAssignments.markSameLayerEdge(edge);
        sameLayerEdges.add(edge);
    }

    /**
     * An edge that is already visible is left untouched, so calling this twice does no harm.
     */
    public void showEdge(LayoutGraph graph, Edge edge) {
        if (!graph.contains(edge)) {
            graph.unhide(edge);
        }
    }

    /**
     * Removes each cell from the bucket before unhiding its edge, so the bucket ends up empty and
     * each registered edge is shown at most once per call.
     */
    public void showRegisteredEdges(LayoutGraph graph) {
        ListCursor lc = sameLayerEdges.firstCell();
        while (lc != null) {
            sameLayerEdges.removeCell(lc);
            showEdge(graph, (Edge) lc.getInfo());
            lc = lc.successor();
        }
    }

    /**
     * Runs only when selected is true. It skips edges whose own selected flag is set. An edge is
     * added only when v is its left end: w is true when the source lies left of the target, and a
     * tie counts as the target being left. Example: sp=(10,5), tp=(40,8), v is the source and
     * centerY is 100, so the interval [10,40] is added at height 105.
     */
    public void collectEdgeRanges(LayoutGraph graph, LayoutDataProvider graphInfo, Profile profile, Node v, NodeLayoutData data, double centerY, boolean selected) {
        if (data.getEdgeCount() > 0) {
            ListCursor lce = data.firstEdgeCell();
            while (lce != null) {
                Edge currEdge = (Edge) lce.getInfo();
                Point sp = graph.getSourcePoint(currEdge);
                Point tp = graph.getTargetPoint(currEdge);

                if (selected) {
                    if (!isEdgeSelected(graphInfo, currEdge)) {
                        boolean w = sp.x < tp.x;
                        if (w == (currEdge.source() == v)) {
                            profile.addInterval(Math.min(sp.x, tp.x), Math.max(sp.x, tp.getX()), Math.min(sp.y, tp.y) + centerY);
                        }
                    }
                }
                lce = lce.successor();
            }
        }
    }

    /**
     * Turns each edge of the layer into a polyline shaped as a Profile and merges it into prof.
     * Type 4 edges are framed by their source and target points and shifted by both the label
     * thickness and y. Other edges use only their own route points, need at least two of them, and
     * are shifted by the label thickness alone.
     */
    void buildEdgePaths(LayoutGraph graph, Profile prof, LayerSpec cb, LayoutDataProvider graphInfo, double y, Map edgesBetweenLayers) {
        for (Edge e : (Iterable<Edge>) cb.getEdges()) {
            EdgeLayoutData edl = graphInfo.getEdgeData(e);
            EdgeRoute eb = graph.getRoute(e);
            int numPoints = eb.pointCount();

            if (edl.getType() == 4) {
                double xOffest = 0.0d;
                double yOffset = 0.0d;
                // Shifts the route with the mapped node by that node's current layout position
                // minus its recorded origin. Example: the node is now at (120,50) with origin
                // (100,40), so every route point moves by (20,10). The node data must be a
                // NodeOffset.
                if (edgesBetweenLayers.containsKey(e)) {
                    Node otherEndpoint = (Node) edgesBetweenLayers.get(e);
                    NodeOffset op = (NodeOffset) graphInfo.getNodeData(otherEndpoint);
                    chart.label.LayoutContext pa = graph.getNodeLayout(otherEndpoint);
                    xOffest = pa.getX() - op.originX;
                    yOffset = pa.getY() - op.originY;
                }

                List<Point> lShapedList = new ArrayList<>(numPoints + 2);
                Point sp = graph.getSourcePoint(e);
                Point tp = graph.getTargetPoint(e);

                double startX = sp.getX();
                double targetX = tp.getX();

                // Without a layerCache, h stays {0,0}, so no label thickness is added. Only h[1]
                // is used as the vertical shift.
                double screenEdgeThickness = 0.0d;
                double[] h = new double[2];
                if (layerCache != null) {
                    layerCache.computeLabelSpace(graph, e, (byte) 0, h, true, startX < targetX, graphInfo);
                }
                screenEdgeThickness = h[1];

                // The list starts at the left endpoint: route order when the source lies left of
                // the target, reversed order otherwise. The same comparison sets the direction
                // flag passed to computeLabelSpace.
                if (startX < targetX) {
                    lShapedList.add(new Point(sp.getX(), sp.getY() + screenEdgeThickness + y));
                    for (int i = 0; i < numPoints; i++) {
                        Point p = eb.getPoint(i);
                        lShapedList.add(new Point(xOffest + p.getX(), yOffset + p.getY() + screenEdgeThickness + y));
                    }
                    lShapedList.add(new Point(tp.getX(), tp.getY() + screenEdgeThickness + y));
                } else {
                    lShapedList.add(new Point(tp.getX(), tp.getY() + screenEdgeThickness + y));
                    for (int i = numPoints - 1; i >= 0; i--) {
                        Point p = eb.getPoint(i);
                        lShapedList.add(new Point(xOffest + p.getX(), yOffset + p.getY() + screenEdgeThickness + y));
                    }
                    lShapedList.add(new Point(sp.getX(), sp.getY() + screenEdgeThickness + y));
                }

                prof.merge(buildPolyline(lShapedList));

            } else if (numPoints >= 2) {
                List<Point> polyList = new ArrayList<>(numPoints);

                // Here the ends are the first and last route points, not the node ports.
                Point firstPoint = eb.getPoint(0);
                Point secondPoint = eb.getPoint(numPoints - 1);

                double startX = firstPoint.getX();
                double targetX = secondPoint.getX();
                
                double screenEdgeThickness = 0.0d;
                double[] h = new double[2];
                if (layerCache != null) {
                    layerCache.computeLabelSpace(graph, e, (byte) 0, h, true, startX < targetX, graphInfo);
                }
                screenEdgeThickness = h[1];

                if (startX < targetX) {
                    for (int i = 0; i < numPoints; i++) {
                        Point p = eb.getPoint(i);
                        polyList.add(new Point(p.getX(), p.getY() + screenEdgeThickness));
                    }
                } else {
                    for (int i = numPoints - 1; i >= 0; i--) {
                        Point p = eb.getPoint(i);
                        polyList.add(new Point(p.getX(), p.getY() + screenEdgeThickness));
                    }
                }
                prof.merge(buildPolyline(polyList));
            }
        }
    }

    /**
     * Merges one sloped segment per pair of consecutive points into a profile based at
     * -Double.MAX_VALUE. Vertical pairs cover no x range and are skipped. An empty list returns
     * null, and a single point gives the bare base profile. Example: (0,0)→(10,20) gives xmin 0,
     * xmax 10, ystart 0 and slope 2. The reverse order (10,20)→(0,0) takes ystart from the left
     * point and gives the same segment.
     */
    private Profile buildPolyline(List points) {
        if (points.isEmpty()) {
            return null;
        }

        Profile polylineProfile = new Profile(-Double.MAX_VALUE);
        Profile tempProfile = new Profile(-Double.MAX_VALUE);
        Point lastPoint = null;
        
        for (Point p : (List<Point>) points) {
            if (lastPoint != null) {
                double xmin = Math.min(lastPoint.getX(), p.getX());
                double xmax = Math.max(lastPoint.getX(), p.getX());

                // Equal x values mean a vertical piece, which would divide by zero in the slope.
                if (xmin != xmax) {
                    double ystart = lastPoint.getX() < p.getX() ? lastPoint.getY() : p.getY();
                    double yend = lastPoint.getX() < p.getX() ? p.getY() : lastPoint.getY();

                    // Flat pieces get slope 0 directly.
                    double slope = yend == ystart ? 0.0d : (yend - ystart) / (xmax - xmin);
                    tempProfile.setSegment(xmin, xmax, ystart, slope);

                    polylineProfile.merge(tempProfile);
                    // Puts tempProfile back to the neutral value across the whole x range before
                    // it is reused for the next piece.
                    tempProfile.setInterval(-Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE);
                }
            }
            lastPoint = p;
        }

        return polylineProfile;
    }

    /**
     * For each layer not of type 1, walks the nodes in list order, and bucket holds the cursor of
     * every node already visited. Each qualifying edge back to an earlier node is counted. The
     * method then weighs the edges of the nodes lying between the two ends and may flip the edge's
     * selection flag. Returns the number of qualifying edges, including those whose flag stayed
     * the same.
     */
    public int countAdjustedEdges(LayoutGraph graph, LayerSequence layers, LayoutDataProvider graphInfo, LayoutContext portAssignments) {
        int count = 0;
        ListCursor ec, ecs, ece, ec0, ec1, ec2, ec3;
        EdgeLayoutData ed;
        List bucket = new ArrayList(120);

        // bucket is cleared per layer, so its indices always refer to the current layer only.
        for (int i = 0; i < layers.size(); i++) {
            LayerSpec layer = layers.getLayer(i);
            if (layer.getType() != 1) {

                bucket.clear();
                ec = layer.getNodes().firstCell();
                while (ec != null) {
                    Node n = (Node) ec.getInfo();
                    NodeLayoutData nld = graphInfo.getNodeData(n);

                    if (nld.getEdgeCount() > 0) {
                        ec0 = nld.firstEdgeCell();
                        while (ec0 != null) {
                            Edge e = (Edge) ec0.getInfo();
                            ed = graphInfo.getEdgeData(e);

                            // Type 4 edges are excluded, and so are edges with an end known to
                            // layerCache.getNodeInfo.
                            if (ed.getType() != 4 && layerCache.getNodeInfo(e.source()) == null && layerCache.getNodeInfo(e.target()) == null) {
                                Node otherNode = e.opposite(n);

                                NodeLayoutData ndl = graphInfo.getNodeData(otherNode);
                                if ((ndl.getType() == 0) || (ndl.getType() == 12) || (ndl.getType() == 13) || (ndl.getType() == 15)) {

                                    // Although named as a layer, this value is the other node's
                                    // position. It is used as an index into bucket, which assumes
                                    // the position equals the node's index in this layer's node
                                    // list.
                                    int otherNodeLayer = graphInfo.getNodeData(otherNode).getPosition();

                                    // position < bucket.size() holds only for nodes visited
                                    // earlier, so each edge inside a layer is handled once, from
                                    // its later end. Self-loops are never handled. Each end must
                                    // have no constraint, or one at any side, east or west.
                                    if ((otherNodeLayer < bucket.size())
                                            && ((ed.getSourcePortConstraint() == null) || ed.getSourcePortConstraint().isAtAnySide()
                                                || ed.getSourcePortConstraint().isAtEast() || ed.getSourcePortConstraint().isAtWest())
                                            && ((ed.getTargetPortConstraint() == null) || ed.getTargetPortConstraint().isAtAnySide()
                                                || ed.getTargetPortConstraint().isAtEast() || ed.getTargetPortConstraint().isAtWest())) {
                                        count++;

                                        ec2 = (ListCursor) bucket.get(otherNodeLayer);
                                        ece = ec2;
                                        ec3 = ec;

                                        // The walk starts just after the other node, unless that
                                        // node's port is on the west, in which case the node
                                        // itself is included. It ends before the current node,
                                        // unless the current node's port is on the east, in which
                                        // case the current node is included. Example: nodes A,B,C
                                        // at positions 0,1,2 and edge A→C with no constraints, so
                                        // only B is walked.
                                        if (e.source() == otherNode) {
                                            if ((ed.getSourcePortConstraint() == null) || !ed.getSourcePortConstraint().isAtWest()) {
                                                ece = ec2.successor();
                                            }
                                            if ((ed.getTargetPortConstraint() != null) && ed.getTargetPortConstraint().isAtEast()) {
                                                ec3 = ec3.successor();
                                            }
                                        } else {
                                            if ((ed.getTargetPortConstraint() == null) || !ed.getTargetPortConstraint().isAtWest()) {
                                                ece = ec2.successor();
                                            }
                                            if ((ed.getSourcePortConstraint() != null) && ed.getSourcePortConstraint().isAtEast()) {
                                                ec3 = ec3.successor();
                                            }
                                        }

                                        // startX and endX are counters, not coordinates: startX
                                        // gathers in-degrees and selected outside edges, and endX
                                        // gathers out-degrees and unselected outside edges.
                                        int startX = 0;
                                        int endX = 0;
                                        ecs = ece;

                                        // count the edges of the nodes in between, by the side they lead to
                                        while (ecs != ec3) {
                                            Node ni = (Node) ecs.getInfo();

                                            startX += ni.inDegree();
                                            endX += ni.outDegree();

                                            ndl = graphInfo.getNodeData(ni);
                                            if (ndl.getEdgeCount() > 0) {
                                                ec1 = ndl.firstEdgeCell();
                                                while (ec1 != null) {
                                                    Edge ei = (Edge) ec1.getInfo();
                                                    int ibucketPos = graphInfo.getNodeData(ei.opposite(ni)).getPosition();
                                                    // Counts only edges of the in-between nodes that
                                                    // lead before the other node or beyond
                                                    // bucket.size(), split by their selected flag.
                                                    if ((ibucketPos < otherNodeLayer) || (ibucketPos > bucket.size())) {
                                                        if (graphInfo.getEdgeData(ei).isSelected()) {
                                                            startX++;
                                                        } else {
                                                            endX++;
                                                        }
                                                    }
                                                    ec1 = ec1.successor();
                                                }
                                            }
                                            ecs = ecs.successor();
                                        }
                                        // On a tie the flag stays as it was. Otherwise the edge
                                        // becomes selected exactly when startX is less than endX.
                                        if (startX != endX) {
                                            Edge checkedEdge = null;
                                            if (ed.getAssociatedEdge() != null) {
                                                checkedEdge = ed.getAssociatedEdge();
                                            } else {
                                                checkedEdge = e;
                                            }
                                            // Checks the associated edge when there is one, so a
                                            // protected original edge also protects the edges
                                            // derived from it.
                                            if (!portHandler.contains(checkedEdge)) {
                                                ed.setSelected(startX < endX);
                                            }
                                        }
                                    }
                                }
                            }
                            ec0 = ec0.successor();
                        }
                    }
                    // The node is added only after its own edges are processed, which keeps edges
                    // to itself and to later nodes out of this pass.
                    bucket.add(ec);
                    ec = ec.successor();
                }
            }
        }

        return count;
    }

    /**
     * Adds one segment for each outgoing edge of the layer's nodes whose selected flag equals
     * selected, skipping type 4 edges. Selected edges collect a minBound from the lower of their
     * two ends, and the others collect a maxBound from the higher.
     */
    public void createEdgeSegments(LayoutGraph graph, SegmentBuilder segmentBuilder, LayerSpec cb, LayoutDataProvider graphInfo, boolean selected, double centerY) {
        ListCursor nodeCell = cb.getNodes().firstCell();
        ListCursor edgeCell;
        EdgeLayoutData edgeData;
        NodeLayoutData endNodeData;
        while (nodeCell != null) {
            Node currentNode = (Node) nodeCell.getInfo();
            NodeLayoutData ndl = graphInfo.getNodeData(currentNode);
            if (ndl.getEdgeCount() > 0) {
                edgeCell = ndl.firstEdgeCell();
                while (edgeCell != null) {
                    Edge e = (Edge) edgeCell.getInfo();
                    if (e.source() == currentNode && selected == isEdgeSelected(graphInfo, e)) {

                        double minBound = Double.MAX_VALUE;
                        double maxBound = -Double.MAX_VALUE;

                        edgeData = graphInfo.getEdgeData(e);

                        if (edgeData.getType() != 4) {

                            PortConstraint spc = edgeData.getSourcePortConstraint();
                            Point sp;

                            // An end with side 4 or 8 takes its height from the first route point,
                            // so that route must already hold at least one point.
                            if ((spc != null) && ((spc.getSide() == 4) || (spc.getSide() == 8))) {
                                sp = graph.getRoute(e).getPoint(0);
                                if (selected) {
                                    minBound = sp.y + centerY;
                                } else {
                                    maxBound = sp.y + centerY;
                                }
                            } else {
                                sp = graph.getSourcePoint(e);

                                // Ends without such a side add a bound only when the node is of
                                // type 0 or 5. Example: sp.y 20, centerY 100, inset 10 and node
                                // lower size 30 give minBound 80.
                                endNodeData = graphInfo.getNodeData(e.source());
                                if (selected) {
                                    if (isRightSideNode(endNodeData)) {
                                        minBound = (sp.y + centerY) - getEdgeInset(graphInfo, e, true) - this.toNodeBox(endNodeData).lower;
                                    }
                                } else if (isRightSideNode(endNodeData)) {
                                    maxBound = (sp.y + getEdgeInset(graphInfo, e, true)) + this.toNodeBox(endNodeData).upper;
                                }
                            }

                            Point tp;
                            PortConstraint tpc = edgeData.getTargetPortConstraint();
                            if ((tpc != null) && ((tpc.getSide() == 4) || (tpc.getSide() == 8))) {
                                EdgeRoute eb = graph.getRoute(e);
                                tp = eb.getPoint(eb.pointCount() - 1);
                                if (selected) {
                                    minBound = Math.min(minBound, tp.y + centerY);
                                } else {
                                    maxBound = Math.max(maxBound, tp.y + centerY);
                                }
                            } else {
                                tp = graph.getTargetPoint(e);

                                endNodeData = graphInfo.getNodeData(e.target());
                                if (selected) {
                                    if (isRightSideNode(endNodeData)) {
                                        minBound = Math.min(minBound, tp.y + centerY - getEdgeInset(graphInfo, e, false) - this.toNodeBox(endNodeData).lower);
                                    }
                                } else if (isRightSideNode(endNodeData)) {
                                    maxBound = Math.max(maxBound, tp.y + getEdgeInset(graphInfo, e, false) + this.toNodeBox(endNodeData).upper);
                                }
                            }

                            // The same spacing sum serves as the minimum distance on both sides of
                            // the segment.
                            double lmind = getEdgeSpacingSum(graph, graphInfo, e);

                            double[] spacings = new double[2];
                            // The direction flag comes from the ends' x order, matching how
                            // buildEdgePaths calls computeLabelSpace.
                            layerCache.computeLabelSpace(graph, e, (byte) 0, spacings, true, sp.x < tp.x, graphInfo);
                            SegmentEntry segment = segmentBuilder.addSegment(e, getThickness(e, graphInfo), lmind, lmind, spacings[0], spacings[1], sp.x, !selected, tp.x, !selected, !isPortFree(graphInfo, e), LayoutFlags.getBendSize(graphInfo.getEdgeData(e)));

                            // Selected edges get a ceiling and the others a floor, on the node side. A
                            // bound no end contributed stays at ±Double.MAX_VALUE and imposes no
                            // limit.
                            if (selected) {
                                segment.minBound = minBound;
                            } else {
                                segment.maxBound = maxBound;
                            }
                        }
                    }
                    edgeCell = edgeCell.successor();
                }
            }
            nodeCell = nodeCell.successor();
        }
    }

    /**
     * Needs node data that is a NodeLayerData, or the cast throws.
     */
    private static NodeSizes toNodeBox(NodeLayoutData nodeLayoutData) {
        return ((NodeLayerData) nodeLayoutData).getNodeSizes();
    }

    /**
     * True only for node types 0 and 5.
     */
    private static final boolean isRightSideNode(NodeLayoutData nodeLayoutData) {
        return (nodeLayoutData.getType() == 0) || (nodeLayoutData.getType() == 5);
    }

    /**
     * With insets, the source end takes the start inset and the target end the end inset, swapped
     * when the edge is reversed. Without insets it falls back to the two gap constants. Example: a
     * non-reversed edge gives 10 at the source and 15 at the target.
     */
    private final double getEdgeInset(LayoutDataProvider graphInfo, Edge edge, boolean source) {
        EdgeLayoutData edl = graphInfo.getEdgeData(edge);
        EdgeInsets edgeInsets = edl.getInsets();
        if (edgeInsets != null) {
            return source ? (edl.isReversed() ? edgeInsets.getEndInset() : edgeInsets.getStartInset()) : (edl.isReversed() ? edgeInsets.getStartInset() : edgeInsets.getEndInset());
        }
        if (source) {
            return edl.isReversed() ? WIDE_GAP : NARROW_GAP;
        }
        return edl.isReversed() ? NARROW_GAP : WIDE_GAP;
    }

    /**
     * Returns null when the object has no provider under SPACING_KEY. getEdgeSpacingSum always
     * passes the graph itself.
     */
    private ChartScale getSpacingHint(GraphObject go) {
        NodeSet ns = go.getDataProvider(LayoutFlags.SPACING_KEY);
        if (ns == null) {
            return null;
        }
        return (ChartScale) ns.get(go);
    }

    /**
     * Adds half the hint's height when either end node is of type 15, then adds the insets'
     * minimum distance, or edgeSpacing when the edge has no insets. Example: hint height 20, a
     * type 15 source and no insets with edgeSpacing 10 give 10 + 10 = 20.
     */
    protected double getEdgeSpacingSum(LayoutGraph graph, LayoutDataProvider graphInfo, Edge edge) {
        double delta = 0d;
        ChartScale spacingObject = getSpacingHint(graph);
        if (spacingObject != null) {
            Node sourceNode = edge.source();
            Node targetNode = edge.target();
            final byte sourceType = graphInfo.getNodeData(sourceNode).getType();
            final byte targetType = graphInfo.getNodeData(targetNode).getType();
            if ((sourceType == 15) || (targetType == 15)) {
                delta = spacingObject.height * 0.5;
            }
        }
        EdgeInsets edgeInsets = graphInfo.getEdgeData(edge).getInsets();
        return delta + ((edgeInsets != null) ? edgeInsets.getMinDistance() : edgeSpacing);
    }

    /**
     * Routes every listed edge between source and target, in either direction, as one bundle. Its
     * segments go into a fresh compact SegmentBuilder, and bend points are written from the
     * arranged positions. Returns null for an empty list. Otherwise it returns a rectangle whose y
     * range covers the label-padded port heights and whose x range covers the placed segments plus
     * their insets.
     */
    public Rectangle2D.Double computeEdgeBounds(LayoutGraph graph, LayoutDataProvider graphInfo, Node source, Node target, List edges, double minimumLeft) {
        final int numEdges = edges.size();
        if (numEdges > 0) {
            chart.label.LayoutContext rcs = graph.getNodeLayout(source);
            chart.label.LayoutContext rct = graph.getNodeLayout(target);

            SegmentBuilder segmentBuilder = new SegmentBuilder(this.metrics, LayoutUtil.getProvider(graph));

            double leftColumnWidth = 0.0d;
            double minY = Double.MAX_VALUE;
            double maxY = -Double.MAX_VALUE;

            segmentBuilder.setBaseOffset(0.0d);
            segmentBuilder.setCompact(true);
            segmentBuilder.setReferenceValue(Double.NaN);

            for (int ei = 0; ei < numEdges; ei++) {
                Edge edge = (Edge) edges.get(ei);
                EdgeRoute eb = graph.getRoute(edge);
                // Every route is cleared before placement. Edges that get no segment, or are
                // flat with no label offsets, are left without bend points.
                eb.clear();

                double minDistance = getEdgeSpacingSum(graph, graphInfo, edge);

                double sourceInset;
                double targetInset;
                // For an edge running from target to source, the insets are swapped, so
                // sourceInset always belongs to the end at the source node.
                if (edge.source() == source) {
                    sourceInset = getEdgeInset(graphInfo, edge, true);
                    targetInset = getEdgeInset(graphInfo, edge, false);
                } else {
                    sourceInset = getEdgeInset(graphInfo, edge, false);
                    targetInset = getEdgeInset(graphInfo, edge, true);
                }

                double thickness = getThickness(edge, graphInfo);
                
                double[] spacingsSource = new double[2];
                ChartScale leftSourceSpacing = new ChartScale(0d, 0d);
                double[] spacingsTarget = new double[2];
                ChartScale leftTargetSpacing = new ChartScale(0d, 0d);

                if (edge.source() == source) {

                    if (layerCache != null) {
                        leftSourceSpacing = layerCache.computeLabelSize(graph, edge, (byte) 0, spacingsSource, true, true, (byte) 2, graphInfo);
                        leftTargetSpacing = layerCache.computeLabelSize(graph, edge, (byte) 0, spacingsTarget, true, true, (byte) 1, graphInfo);
                    }

                    // Each center is the node's mid-height plus the port offset of that end. In
                    // the reverse branch below, the offsets are swapped for the same reason as the
                    // insets.
                    double sourceCenter = rcs.getY() + rcs.getHeight() * 0.5 + eb.getSourceOffset().y;
                    double targetCenter = rct.getY() + rct.getHeight() * 0.5 + eb.getTargetOffset().y;
                    double spacingsLeft;
                    double spacingsRight;
                    // These are signed label extents at the two ends, and each one covers the
                    // other end's extent minus the height difference. Example: sourceCenter 50,
                    // targetCenter 30, spacingsSource {4,6} and spacingsTarget {5,30} give
                    // spacingsLeft max(6,30−20)=10 and spacingsRight −max(5,4−20)=−5, so the
                    // segment runs from 60 to 25.
                    if (sourceCenter >= targetCenter) {
                        spacingsLeft = Math.max(spacingsSource[1], (spacingsTarget[1] - sourceCenter) + targetCenter);
                        spacingsRight = -Math.max(spacingsTarget[0], (spacingsSource[0] - sourceCenter) + targetCenter);
                    } else {
                        spacingsLeft = -Math.max(spacingsSource[0], (spacingsTarget[0] - targetCenter) + sourceCenter);
                        spacingsRight = Math.max(spacingsTarget[1], (spacingsSource[1] - targetCenter) + sourceCenter);
                    }

                    // minY and maxY span all edges and become the rectangle's vertical extent.
                    minY = Math.min(minY, Math.min(sourceCenter + spacingsLeft, targetCenter + spacingsRight));
                    maxY = Math.max(maxY, Math.max(sourceCenter + spacingsLeft, targetCenter + spacingsRight));

                    EdgeLayoutData edl = graphInfo.getEdgeData(edge);
                    EdgeInsets edgeInsets = edl.getInsets();
                    // Edges that are not port-free reserve one rounded diagonal corner on each
                    // side of their segment.
                    final double upDischargeOffset = isPortFree(graphInfo, edge) ? 0d : this.metrics.roundUp(getScaledSpacing(edl));

                    SegmentEntry segment = segmentBuilder.addSideSegment(edge, thickness,
                        Math.max(minDistance, leftSourceSpacing.width) + upDischargeOffset,
                        Math.max(minDistance, leftTargetSpacing.width) + upDischargeOffset,
                        sourceCenter + spacingsLeft, true, targetCenter + spacingsRight, false, false, 0d);
                    // The source-side inset becomes the segment's maxBound, and extraOffset is
                    // reset for every edge.
                    segment.maxBound = sourceInset;
                    segment.extraOffset = 0;
                    
                    // Only edges with insets widen the column. Example: min length 40, a center
                    // difference of 15 and insets of 10 and 15 give 25.
                    if (edgeInsets != null) {
                        leftColumnWidth = Math.max(leftColumnWidth, Math.max(Math.max((edgeInsets.getMinLength()) - Math.abs(sourceCenter - targetCenter), sourceInset), targetInset));
                    }
                } else {
                    if (layerCache != null) {
                        leftSourceSpacing = layerCache.computeLabelSize(graph, edge, (byte) 0, spacingsSource, true, false, (byte) 2, graphInfo);
                        leftTargetSpacing = layerCache.computeLabelSize(graph, edge, (byte) 0, spacingsTarget, true, false, (byte) 1, graphInfo);
                    }

                    double sourceCenter = rcs.getY() + rcs.getHeight() * 0.5 + eb.getTargetOffset().y;
                    double targetCenter = rct.getY() + rct.getHeight() * 0.5 + eb.getSourceOffset().y;
                    double spacingsLeft;
                    double spacingsRight;
                    if (targetCenter < sourceCenter) {
                        spacingsLeft = -Math.max(spacingsSource[0], (spacingsTarget[0] - sourceCenter) + targetCenter);
                        spacingsRight = Math.max(spacingsTarget[1], (spacingsSource[1] - sourceCenter) + targetCenter);
                    } else {
                        spacingsLeft = Math.max(spacingsSource[1], (spacingsTarget[1] - targetCenter) + sourceCenter);
                        spacingsRight = -Math.max(spacingsTarget[0], (spacingsSource[0] - targetCenter) + sourceCenter);
                    }

                    minY = Math.min(minY, Math.min(targetCenter + spacingsLeft, sourceCenter + spacingsRight));
                    maxY = Math.max(maxY, Math.max(targetCenter + spacingsLeft, sourceCenter + spacingsRight));

                    EdgeLayoutData edl = graphInfo.getEdgeData(edge);
                    EdgeInsets edgeInsets = edl.getInsets();
                    
                    final double upDischargeOffset = isPortFree(graphInfo, edge) ? 0d : this.metrics.roundUp(getScaledSpacing(edl));

                    SegmentEntry segment = segmentBuilder.addSideSegment(edge, thickness,
                        Math.max(minDistance, leftTargetSpacing.width) + upDischargeOffset,
                        Math.max(minDistance, leftSourceSpacing.width) + upDischargeOffset,
                        sourceCenter + spacingsRight, true, targetCenter + spacingsLeft, false, false, 0d);
                    segment.maxBound = sourceInset;
                    segment.extraOffset = 0;
                    
                    if (edgeInsets != null) {
                        leftColumnWidth = Math.max(leftColumnWidth, Math.max(Math.max((edgeInsets.getMinLength()) - Math.abs(targetCenter - sourceCenter), sourceInset), targetInset));
                    }
                }

            }

            // Must run before the loop below, which reads segment.position. Segments left without
            // a position come back as NaN and are skipped.
            segmentBuilder.arrange();

            double bundlePositionX = Double.MAX_VALUE;
            double bundleMaxX = -Double.MAX_VALUE;

            for (int ei = 0; ei < numEdges; ei++) {
                Edge edgei = (Edge) edges.get(ei);
                EdgeRoute eb = graph.getRoute(edgei);

                SegmentEntry segment = segmentBuilder.getSegment(edgei);
                if ((segment == null) || (Double.isNaN(segment.position))) {
                    continue;
                }
                Point sourceOffset = eb.getSourceOffset();
                Point targetOffset = eb.getTargetOffset();
                double sy;
                double ty;
                // sy is always taken at the edge's own source end, whichever node that is.
                if (edgei.source() == source) {
                    sy = rcs.getY() + rcs.getHeight() * 0.5 + sourceOffset.y;
                    ty = rct.getY() + rct.getHeight() * 0.5 + targetOffset.y;
                } else {
                    sy = rct.getY() + rct.getHeight() * 0.5 + sourceOffset.y;
                    ty = rcs.getY() + rcs.getHeight() * 0.5 + targetOffset.y;
                }
                // A flat edge with no label offsets needs no bends; the edges after it are still
                // placed.
                if (sy == ty && !hasBends(edgei, graph)) {
                    continue;
                }

                double sourceInset = edgei.source() == source ? getEdgeInset(graphInfo, edgei, true) : getEdgeInset(graphInfo, edgei, false);
                double targetInset = edgei.source() == source ? getEdgeInset(graphInfo, edgei, false) : getEdgeInset(graphInfo, edgei, true);
                // The extents grow only with edges that actually receive bends. Each side uses the
                // largest of the segment's space, the end inset and minimumLeft.
                bundlePositionX = Math.min(bundlePositionX, segment.position - Math.max(segment.lowerSpace, Math.max(sourceInset, minimumLeft)));
                bundleMaxX = Math.max(bundleMaxX, segment.position + Math.max(segment.upperSpace, Math.max(targetInset, minimumLeft)));

                // Port-free edges get a plain vertical run at the segment position.
                if (isPortFree(graphInfo, edgei)) {
                    eb.addPoint(segment.position, sy);
                    eb.addPoint(segment.position, ty);
                    continue;
                }

                // Otherwise the route runs with diagonal corners of currentSpacing, and direction
                // 2 takes ty as lying below sy. Example: position 100, sy 0, ty 50 and spacing 10
                // give (90,0),(100,10),(100,40),(110,50). When the height difference is at most
                // twice the spacing, one diagonal is used instead: ty 15 gives
                // (92.5,0),(107.5,15).
                if (edgei.source() == source) {
                    final double currentSpacing = metrics.roundUp(getScaledSpacing(graphInfo.getEdgeData(edgei)));

                    if (segment.getDirection() == 2) {
                        if ((ty - sy) <= (2d * currentSpacing)) {
                            eb.addPoint(segment.position - 0.5d * (ty - sy), sy);
                            eb.addPoint(segment.position + 0.5d * (ty - sy), ty);
                            continue;
                        }
                        eb.addPoint(segment.position - currentSpacing, sy);
                        eb.addPoint(segment.position, sy + currentSpacing);
                        eb.addPoint(segment.position, ty - currentSpacing);
                        eb.addPoint(segment.position + currentSpacing, ty);
                        continue;
                    }
                    if ((sy - ty) <= (2d * currentSpacing)) {
                        eb.addPoint(segment.position - 0.5d * (sy - ty), sy);
                        eb.addPoint(segment.position + 0.5d * (sy - ty), ty);
                        continue;
                    }
                    eb.addPoint(segment.position - currentSpacing, sy);
                    eb.addPoint(segment.position, sy - currentSpacing);
                    eb.addPoint(segment.position, ty + currentSpacing);
                    eb.addPoint(segment.position + currentSpacing, ty);
                    continue;
                }

                // Edges running from target to source mirror the x offsets, so the route enters
                // from the positive side.
                final double currentSpacing = metrics.roundUp(getScaledSpacing(graphInfo.getEdgeData(edgei)));

                if (2 != segment.getDirection()) {
                    if ((ty - sy) <= (2d * currentSpacing)) {
                        eb.addPoint(segment.position + 0.5d * (ty - sy), sy);
                        eb.addPoint(segment.position - 0.5d * (ty - sy), ty);
                        continue;
                    }
                    eb.addPoint(segment.position + currentSpacing, sy);
                    eb.addPoint(segment.position, sy + currentSpacing);
                    eb.addPoint(segment.position, ty - currentSpacing);
                    eb.addPoint(segment.position - currentSpacing, ty);
                    continue;
                }
                if ((sy - ty) <= (2d * currentSpacing)) {
                    eb.addPoint(segment.position + 0.5d * (sy - ty), sy);
                    eb.addPoint(segment.position - 0.5d * (sy - ty), ty);
                    continue;
                }
                eb.addPoint(segment.position + currentSpacing, sy);
                eb.addPoint(segment.position, sy - currentSpacing);
                eb.addPoint(segment.position, ty + currentSpacing);
                eb.addPoint(segment.position - currentSpacing, ty);
            }
            // Rounds the extents outward to the grid. If the width is not a multiple of two grid
            // steps, the left edge moves out one more step. Example: grid 10 and extents 13..37
            // round to 10..40, and 30 mod 20 ≠ 0, so the result is 0..40.
            if (metrics.isGridEnabled()) {
                double gridSize = metrics.getGridSize();
                bundlePositionX = metrics.roundDown(bundlePositionX);
                bundleMaxX = metrics.roundUp(bundleMaxX);
                if ((bundleMaxX - bundlePositionX) % (2d * gridSize) != 0d) {
                    bundlePositionX -= gridSize;
                }
            }
            // When no edge received bends, both extents keep their starting values, and the
            // rectangle falls back to x 0 with the column width.
            if (bundlePositionX > bundleMaxX) {
                return new Rectangle2D.Double(0.0d, minY, leftColumnWidth, maxY - minY);
            }
            // The width never drops below leftColumnWidth.
            return new Rectangle2D.Double(bundlePositionX, minY, Math.max(leftColumnWidth, bundleMaxX - bundlePositionX), maxY - minY);
        }
        return null;
    }

    /**
     * True only with a layerCache that returns at least one label offset for the edge.
     */
    private boolean hasBends(Edge edge, LayoutGraph graph) {
        if (layerCache == null) {
            return false;
        }
        PortOffset[] porto = layerCache.getLabelOffsets(graph, edge);
        return (porto != null) && (porto.length > 0) ? true : false;
    }

    /**
     * Falls back to defaultThickness when the provider or the edge's data is missing.
     */
    private double getThickness(Edge edge, LayoutDataProvider graphInfo) {
        if ((graphInfo == null) || (graphInfo.getEdgeData(edge) == null)) {
            return this.defaultThickness;
        }
        return graphInfo.getEdgeData(edge).getThickness();
    }

    /**
     * Edges without a provider, edge data or insets count as port-free. Otherwise one side-flag
     * value is chosen by category, tested in order: special neighbor, then same-layer pair, then
     * default. A value of 0 means port-free.
     */
    private boolean isPortFree(LayoutDataProvider graphInfo, Edge edge) {
        if ((graphInfo == null) || (graphInfo.getEdgeData(edge) == null) || (graphInfo.getEdgeData(edge).getInsets() == null)) {
            return true;
        }
        final SideFlags flags = graphInfo.getEdgeData(edge).getInsets().getSideFlags();
        if (hasSpecialNeighbor(edge, graphInfo)) {
            return flags.specialEdgeValue() == 0;
        }
        if (isSameLayerPair(edge, graphInfo)) {
            return flags.sameLayerValue() == 0;
        }
        return flags.defaultValue() == 0;
    }

    /**
     * Without an associated edge, compares the layers of the edge's own ends. With one, all four
     * end nodes must be of a type other than 15, and the associated edge's ends must share a
     * layer.
     */
    private static boolean isSameLayerPair(Edge edge, LayoutDataProvider graphInfo) {
        final Edge ge = graphInfo.getEdgeData(edge).getAssociatedEdge();
        final NodeLayoutData sndl = graphInfo.getNodeData(edge.source());
        final NodeLayoutData tndl = graphInfo.getNodeData(edge.target());
        if (ge == null) {
            return sndl.getLayer() == tndl.getLayer();
        }
        final NodeLayoutData endl = graphInfo.getNodeData(ge.source());
        final NodeLayoutData andl = graphInfo.getNodeData(ge.target());
        return (!isDummy(sndl) && !isDummy(tndl) && !isDummy(endl) && !isDummy(andl) && (endl.getLayer() == andl.getLayer()));
    }

    /**
     * True only for type 15, and false for null data.
     */
    private static boolean isDummy(NodeLayoutData ndl) {
        if (ndl == null) {
            return false;
        }
        if (ndl.getType() == 15) {
            return true;
        }
        return false;
    }

    /**
     * True when either end node is of type 8 or 9, or when any of the four end nodes is of type
     * 15. The ends of the associated edge may have null data, but the edge's own ends must have
     * data, since their type is read directly.
     */
    private static boolean hasSpecialNeighbor(Edge edge, LayoutDataProvider graphInfo) {
        final NodeLayoutData sndl = graphInfo.getNodeData(edge.source());
        final NodeLayoutData tndl = graphInfo.getNodeData(edge.target());
        final Edge ge = graphInfo.getEdgeData(edge).getAssociatedEdge();
        final NodeLayoutData endl = ge == null ? null : graphInfo.getNodeData(ge.source());
        final NodeLayoutData andl = ge == null ? null : graphInfo.getNodeData(ge.target());
        return ((sndl.getType() == 8) || (sndl.getType() == 9) || (tndl.getType() == 8) || (tndl.getType() == 9) || isDummy(sndl) || isDummy(tndl) || isDummy(endl) || isDummy(andl));
    }

    /**
     * In layers not of type 1, walks the nodes of types 0, 12, 13, 15 and 17 in list order. It
     * rewrites the constraints of each edge back to an earlier node: n's end gets side 8 and the
     * opposite end gets side 4, each keeping the strength of the constraint it replaces. bucketPos
     * holds the index of the most recent node that is of type 0 or received such a port.
     */
    public void assignPortSides(LayoutGraph graph, LayerSequence layers, LayoutDataProvider graphInfo, LayoutContext portAssignments) {
        ListCursor ec0, ec1;
        Edge ei;
        EdgeLayoutData ndl;
        NodeLayoutData ndln;
        NodeLayoutData ndlo;
        Node n;
        for (int i = 0; i < layers.size(); i++) {
            LayerSpec layer = layers.getLayer(i);

            if (layer.getType() != 1) {

                int layerIndex = 0;
                int bucketPos = -1;

                ec0 = layer.getNodes().firstCell();
                while (ec0 != null) {
                    n = (Node) ec0.getInfo();

                    ndln = graphInfo.getNodeData(n);
                    byte nodeType = ndln.getType();

                    boolean haveRightSidePort = false;

                    if (nodeType == 0 || nodeType == 12 || nodeType == 13 || nodeType == 15 || nodeType == 17) {
                        ec1 = ndln.firstEdgeCell();
                        while (ec1 != null) {
                            ei = (Edge) ec1.getInfo();
                            ndl = graphInfo.getEdgeData(ei);
                            Edge best = ndl.getAssociatedEdge() != null ? ndl.getAssociatedEdge() : ei;

                            if (!portHandler.contains(best)) {
                                ndlo = graphInfo.getNodeData(ei.opposite(n));
                                // The other end must come before n and not before bucketPos. This
                                // assumes the position equals the index in this layer. Example: if
                                // node 2 is of type 0, then node 4's edge to node 1 is skipped,
                                // while its edges to nodes 2 and 3 are considered.
                                if (ndlo.getPosition() < layerIndex && bucketPos <= ndlo.getPosition()) {

                                    ndl = graphInfo.getEdgeData(ei);
                                    final boolean vsRight = ei.source() == n;
                                    PortConstraint spc, tpc;
                                    if (vsRight) {
                                        spc = ndl.getSourcePortConstraint();
                                        tpc = ndl.getTargetPortConstraint();
                                    } else {
                                        spc = ndl.getTargetPortConstraint();
                                        tpc = ndl.getSourcePortConstraint();
                                    }

                                    // Only rewrites when n's end has no constraint or one at any
                                    // side or west, and the opposite end has none or one at any
                                    // side or east.
                                    if ((spc == null || spc.isAtAnySide() || spc.isAtWest())
                                            && (tpc == null || tpc.isAtAnySide() || tpc.isAtEast())) {
                                        // Clears the old constraints first so none of them remain
                                        // next to the two new ones.
                                        portAssignments.clearPortConstraints(ei);
                                        if (vsRight) {
                                            portAssignments.setPortConstraint(ei, true, PortConstraint.create((byte) 8, spc != null && spc.isStrong()));
                                            portAssignments.setPortConstraint(ei, false, PortConstraint.create((byte) 4, tpc != null && tpc.isStrong()));
                                        } else {
                                            portAssignments.setPortConstraint(ei, false, PortConstraint.create((byte) 8, spc != null && spc.isStrong()));
                                            portAssignments.setPortConstraint(ei, true, PortConstraint.create((byte) 4, tpc != null && tpc.isStrong()));
                                        }
                                        haveRightSidePort = true;
                                    }
                                }
                            }

                            ec1 = ec1.successor();
                        }
                    }

                    // Updated only after n's edges are processed, so n never limits its own edges.
                    if (nodeType == 0 || haveRightSidePort) {
                        bucketPos = layerIndex;
                    }
                    ec0 = ec0.successor();
                    layerIndex++;
                }
            }
        }
    }

    /**
     * For each outgoing edge matching selected, the edge is unhidden, its route is rewritten from
     * the segment that createEdgeSegments added to segmentBuilder, and it is hidden again. Type 4
     * edges are only re-hidden. The filter here matches the one in createEdgeSegments, so every
     * edge reaching se has a segment.
     */
    public void placeEdgeEnds(LayoutGraph graph, SegmentBuilder segmentBuilder, LayerSpec cb, LayoutDataProvider graphInfo, boolean selected, double centerY) {
        ListCursor iterator = cb.getNodes().firstCell();
        while (iterator != null) {
            Node v = (Node) iterator.getInfo();
            final NodeLayoutData ndl = graphInfo.getNodeData(v);
            if (ndl.getEdgeCount() > 0) {
                ListCursor iteratori = ndl.firstEdgeCell();
                while (iteratori != null) {
                    final Edge edge = (Edge) iteratori.getInfo();

                    if (edge.source() == v && selected == isEdgeSelected(graphInfo, edge)) {

                        graph.unhide(edge);

                        final EdgeRoute eb = graph.getRoute(edge);
                        final EdgeLayoutData edl = graphInfo.getEdgeData(edge);
                        if (edl.getType() == 4) {
                            // edges of type 4 keep their route
                            graph.hide(edge);
                        } else {
                            final PortConstraint spc = edl.getSourcePortConstraint();
                            // Side 4 or 8 means that end's x is taken from the route's existing
                            // end point rather than from the port.
                            boolean doPortAssignmentWest = ((spc != null) && ((spc.getSide() == 4) || (spc.getSide() == 8)));
                            final PortConstraint tpc = edl.getTargetPortConstraint();
                            boolean doPortAssignmentEast = ((tpc != null) && ((tpc.getSide() == 4) || (tpc.getSide() == 8)));

                            // Port-free edges run orthogonally through the segment's y position
                            // from segmentBuilder.
                            if (isPortFree(graphInfo, edge)) {
                                double westSpringX;
                                if (doPortAssignmentWest) {
                                    // Moves the first route point down to the source's port height
                                    // plus centerY.
                                    westSpringX = eb.getPoint(0).x;
                                    eb.setPoint(0, westSpringX, graph.getSourcePoint(edge).y + centerY);
                                } else {
                                    westSpringX = graph.getSourcePoint(edge).x;
                                }
                                if (doPortAssignmentEast) {
                                    final double tx = eb.getPoint(eb.pointCount() - 1).x;
                                    // Replaces the last route point with the bend at the segment
                                    // height, then runs across to the target x and down to the
                                    // target's port height.
                                    eb.setPoint(eb.pointCount() - 1, westSpringX, segmentBuilder.getSegmentPosition(edge));
                                    eb.addPoint(tx, segmentBuilder.getSegmentPosition(edge));
                                    eb.addPoint(tx, graph.getTargetPoint(edge).y + centerY);
                                } else {
                                    final double tx = graph.getTargetPoint(edge).x;
                                    eb.addPoint(westSpringX, segmentBuilder.getSegmentPosition(edge));
                                    eb.addPoint(tx, segmentBuilder.getSegmentPosition(edge));
                                }
                            } else {
                                double westOfsetX;
                                double eastOfsetX;

                                westOfsetX = doPortAssignmentWest ? eb.getPoint(0).x : graph.getSourcePoint(edge).x;
                                eastOfsetX = doPortAssignmentEast ? eb.getPoint(eb.pointCount() - 1).x : graph.getTargetPoint(edge).x;

                                // Used as the length of the diagonal corners on both ends.
                                double intraDistance = getScaledSpacing(graphInfo.getEdgeData(edge));

                                final SegmentEntry se = segmentBuilder.getSegment(edge);
                                // Direction 0 makes the end offsets lie below position, and any
                                // other direction above it.
                                boolean westBelowEast = se.getDirection() == 0;

                                double seOffsetWest;
                                double seOffsetEast;
                                if (westBelowEast) {
                                    seOffsetEast = se.position - (se.sourceEnd - se.sourceBase);
                                    seOffsetWest = se.position - (se.targetBase - se.targetEnd);
                                } else {
                                    seOffsetEast = se.position + (se.sourceEnd - se.sourceBase);
                                    seOffsetWest = se.position + (se.targetBase - se.targetEnd);
                                }

                                // The existing route is dropped here, unlike in the port-free
                                // branch.
                                eb.clear();

                                // When the west x is left of the east x, the end offsets and the
                                // two segment x values are swapped.
                                boolean invertWest = westOfsetX < eastOfsetX;
                                final double seOffsetWestFinal = invertWest ? seOffsetEast : seOffsetWest;
                                final double seOffsetEastFinal = invertWest ? seOffsetWest : seOffsetEast;

                                if (doPortAssignmentWest) {
                                    final double targetY = graph.getSourcePoint(edge).y + centerY;

                                    final boolean westPointUp = (spc.getSide() == 4);

                                    // When the gap from the port height to the segment end is
                                    // larger than intraDistance, a full corner of three points is
                                    // drawn. Otherwise one shortened diagonal is drawn, and the
                                    // vertical point is added only when invertWest differs from
                                    // westPointUp. Example: port height 100, offset 130 and
                                    // intraDistance 10 give (x−10,100),(x,110),(x,130) when
                                    // westPointUp is true.
                                    final double spacing = Math.abs(targetY - seOffsetWestFinal);
                                    if (spacing > intraDistance) {
                                        eb.addPoint(westOfsetX + (westPointUp ? -intraDistance : +intraDistance), targetY);
                                        eb.addPoint(westOfsetX, ((westBelowEast) ? (targetY + intraDistance) : (targetY - intraDistance)));
                                        eb.addPoint(westOfsetX, seOffsetWestFinal);
                                    } else {
                                        eb.addPoint(westOfsetX + (westPointUp ? -spacing : +spacing), targetY);
                                        if (invertWest != westPointUp) {
                                            eb.addPoint(westOfsetX, seOffsetWestFinal);
                                        }
                                    }
                                } else {
                                    eb.addPoint(westOfsetX, seOffsetWestFinal);
                                }
                                // These two points form the run along the segment at height
                                // se.position.
                                eb.addPoint(invertWest ? se.sourceEnd : se.targetEnd, se.position);
                                eb.addPoint(invertWest ? se.targetEnd : se.sourceEnd, se.position);

                                // The east end mirrors the west end: the vertical point comes
                                // first, then the corner toward the port.
                                if (doPortAssignmentEast) {
                                    final double targetY = graph.getTargetPoint(edge).y + centerY;

                                    final boolean eastPointUp = (tpc.getSide() == 8);
                                    final double spacing = Math.abs(targetY - seOffsetEastFinal);
                                    if (spacing > intraDistance) {
                                        eb.addPoint(eastOfsetX, seOffsetEastFinal);
                                        eb.addPoint(eastOfsetX, ((westBelowEast) ? (targetY + intraDistance) : (targetY - intraDistance)));
                                        eb.addPoint(eastOfsetX + (eastPointUp ? intraDistance : -intraDistance), targetY);
                                    } else {
                                        if (invertWest != eastPointUp) {
                                            eb.addPoint(eastOfsetX, seOffsetEastFinal);
                                        }
                                        eb.addPoint(eastOfsetX + (eastPointUp ? spacing : -spacing), targetY);
                                    }
                                } else {
                                    eb.addPoint(eastOfsetX, seOffsetEastFinal);
                                }
                            }
                            // Hidden again once its route is written, just like the type 4 edges.
                            graph.hide(edge);
                        }
                    }

                    iteratori = iteratori.successor();
                }
            }
            iterator = iterator.successor();
        }
    }

    /**
     * Reads the flag from the given provider, so the edge's data must be present there.
     */
    public boolean isEdgeSelected(LayoutDataProvider h, Edge edge) {
        return h.getEdgeData(edge).isSelected();
    }

    /**
     * Returns the field itself, so changes made through it affect which edges showRegisteredEdges
     * unhides.
     */
    public EdgeBucket getSameLayerEdges() {
        return sameLayerEdges;
    }

    public double getEdgeSpacing() {
        return edgeSpacing;
    }

    /**
     * No range check is done. getEdgeSpacingSum uses this value for every edge that has no insets.
     */
    public void setEdgeSpacing(double d) {
        edgeSpacing = d;
    }

    /**
     * The bend size is divided by √2, so a bend size of 14 gives a corner offset of about 9.9.
     * This value is the corner offset used in computeEdgeBounds and placeEdgeEnds.
     */
    private static double getScaledSpacing(EdgeLayoutData edl) {
        return LayoutFlags.getBendSize(edl) / SQRT_2;
    }

}
