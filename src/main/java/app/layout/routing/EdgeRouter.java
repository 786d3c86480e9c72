/*
 * Splits edges whose port stubs name certain path segments into chains of dummy pieces, so that
 * the pieces covering those segments stay active while the other pieces keep their current points
 * and are marked inactive. routeEdges builds one EdgeRoute per split edge. It hides the original
 * edge, gives each active piece port candidates that fit the fixed neighbours it joins, and
 * returns the list. rebuildEdgeCorners takes that same list, joins the pieces' points back into
 * the original edge, maps labels back and removes the dummy nodes. The node padding that
 * routeEdges adds for routing mode 1 is taken off by removeNodePadding. The instance pair
 * captureState and restoreState uses savedStubs to suspend and later resume stub handles of
 * sibling edges.
 */
package app.layout.routing;

import app.geom.Geometry;
import app.geom.LabelBox;
import app.geom.Point;
import app.geom.PointCursor;
import app.geom.PolyLine;
import app.geom.PolyPoint;
import app.graph.Edge;
import app.graph.EdgeBucket;
import app.graph.EdgeCursor;
import app.graph.EdgeData;
import app.graph.EdgeList;
import app.graph.EdgeMap;
import app.graph.FixedPortSet;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.NodeCursor;
import chart.label.BoundsChecker;
import chart.label.LayoutContext;
import chart.label.LayoutGraph;
import app.layout.Port;
import app.layout.PortAssigner;
import app.layout.PortOffset;
import app.layout.PortSide;
import app.layout.RouteKeys;
import app.layout.StubFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

class EdgeRouter extends RouterBase {
    /**
     * Null when the captured edge is its own representative. Otherwise it holds one handle list
     * per suspended sibling edge, with that edge appended as the last element, for restoreState to
     * take apart.
     */
    private ArrayList savedStubs;
    private static final int defaultSpacing = 5;
    /**
     * Slack used twice by nearestSide: a port may lie this far outside the node box, and a port
     * this close to a border snaps to that border.
     */
    private static final double tolerance = 0.51D;
    /**
     * Added to both margins of active mode-1 pieces in routeEdges and subtracted again in
     * removeNodePadding.
     */
    private static final double nodePadding = 5.0D;
    /**
     * Equals 10^6, so roundToGrid rounds to six decimal places.
     */
    private static final double precisionScale = Math.pow(10.0D, 6.0D);

    EdgeRouter() {
    }

    /**
     * Only edges that share the captured edge's representative, but are not that representative,
     * trigger the scan. Each inactive sibling's handles are suspended and detached from
     * STUB_HANDLES so that restoreState can reattach them.
     */
    protected void captureState(RouterState state) {
        Edge edge = state.getEdge();
        RouteState routeState = this.getContext().getRouteState();
        Object representative = routeState.getRepresentative(edge);
        this.savedStubs = null;
        if (representative != edge) {
            this.savedStubs = new ArrayList();
            LayoutGraph graph = this.getContext().getGraph();
            EdgeData handles = (EdgeData) graph.getDataProvider(RouteOptions.STUB_HANDLES);
            EdgeCursor cursor = graph.edges();

            while (cursor.valid()) {
                Edge other = cursor.edge();
                // Active siblings and edges with another representative keep their handles
                // untouched.
                if (routeState.getRepresentative(other) == representative && !routeState.isActive(other)) {
                    ArrayList stubs = (ArrayList) handles.get(other);
                    if (stubs != null) {
                        for (int i = 0; i < stubs.size(); ++i) {
                            ((StubHandle) stubs.get(i)).suspend();
                        }

                        // The entry stays null until restoreState puts this same list object back,
                        // minus the appended owner.
                        handles.set(other, null);
                        // the owning edge is kept as the last element
                        stubs.add(other);
                        this.savedStubs.add(stubs);
                    }
                }

                cursor.next();
            }

        }
    }

    /**
     * Undoes captureState. It does nothing when savedStubs is null, that is, when no capture took
     * place for a non-representative edge.
     */
    protected void restoreState(RouterState state) {
        if (this.savedStubs != null) {
            EdgeData handles = (EdgeData) state.getContext().getGraph().getDataProvider(RouteOptions.STUB_HANDLES);
            Iterator iterator = this.savedStubs.iterator();

            while (iterator.hasNext()) {
                ArrayList stubs = (ArrayList) iterator.next();
                // The owner is popped first, so the loop below and the stored list see only
                // StubHandle elements again.
                Object owner = stubs.remove(stubs.size() - 1);

                for (int i = 0; i < stubs.size(); ++i) {
                    ((StubHandle) stubs.get(i)).resume();
                }

                handles.set(owner, stubs);
            }

        }
    }

    // Splits each active edge at the borders between labeled and unlabeled segments into dummy pieces.
    static ArrayList routeEdges(LayoutGraph graph, RouteOptions options, RouteState routeState, EdgeMap offsetMap) {
        // Edges that are inactive, have no in-range label segment, or have every segment listed
        // are not split and add no EdgeRoute. The returned list may therefore be empty.
        ArrayList routes = new ArrayList();

        for (EdgeCursor cursor = new EdgeBucket(graph.edges()).cursor(); cursor.valid(); cursor.next()) {
            Edge edge = cursor.edge();
            if (routeState.isActive(edge)) {
                PortStubs stubs = options.getPortStubs(edge);
                ArrayList labelSegments = stubs != null ? stubs.getLabelSegments() : null;
                if (labelSegments != null && !labelSegments.isEmpty()) {
                    PolyLine path = graph.getPath(edge);
                    boolean noValidSegment = true;
                    boolean[] labeled = new boolean[path.segmentCount()];

                    // Indices outside 0..segmentCount-1 are ignored. If every index is out of
                    // range, noValidSegment stays true and the edge is skipped.
                    for (Iterator iterator = labelSegments.iterator(); iterator.hasNext(); ) {
                        int index = (Integer) iterator.next();
                        if (index >= 0 && index < path.segmentCount()) {
                            labeled[index] = true;
                            noValidSegment = false;
                        }
                    }

                    if (noValidSegment) {
                        continue;
                    }

                    // When every segment is listed there is nothing to split. Port candidates are
                    // only ensured on the edge itself, at each end whose side is set.
                    if (allTrue(labeled)) {
                        if (stubs.getSide(0) != null) {
                            copyRouteSegments(graph, routeState, edge, edge, routeState.getStyle(edge), true);
                        }

                        if (stubs.getSide(labeled.length - 1) != null) {
                            copyRouteSegments(graph, routeState, edge, edge, routeState.getStyle(edge), false);
                        }

                        continue;
                    }

                    // Example with 4 segments and listed indices {1,2}, so labeled = [F,T,T,F]. At
                    // segment 1 a piece source→d1 covers 0..0 and is inactive. At segment 3 a
                    // piece d1→d2 covers 1..2 and is active. Segment 3 is also the last, so a
                    // piece d2→target covers 3..3 and is inactive.
                    EdgeRoute route = new EdgeRoute(edge);
                    routes.add(route);
                    int segment = 0;
                    int firstSegment = 0;
                    Node source = edge.source();
                    PointCursor segmentCursor = path.segments();

                    while (segmentCursor.valid()) {
                        PolyPoint current = segmentCursor.current();
                        if (segment != 0) {
                            // A new piece is closed only where the listed and unlisted status
                            // changes between neighbouring segments. Runs of equal status stay in
                            // one piece.
                            if (labeled[segment - 1] != labeled[segment]) {
                                // The dummy sits at the start of the current segment, which is the
                                // end of the run just closed.
                                Node dummy = routeState.createDummyNode(current.getStart());
                                route.dummyNodes.add(dummy);
                                Edge piece = routeState.createDummyEdge(source, dummy);
                                route.steps.add(new RouteStep(piece, firstSegment, segment - 1));
                                routeState.setOriginalEdge(piece, edge);
                                EdgeStyle style = routeState.getStyle(edge).copy();
                                // Only the first piece starts at the original source. It keeps the
                                // original source point and port candidates. Later pieces start at
                                // a dummy, so they get no source margin.
                                if (edge.source() == piece.source()) {
                                    graph.setSourcePoint(piece, path.getStart());
                                    copyRouteSegments(graph, routeState, edge, piece, style, true);
                                } else {
                                    style.setSourceMargin(0.0D);
                                }

                                // The piece ends at a dummy, so its target margin is zeroed.
                                // Routing points are cleared because they belonged to the whole
                                // edge.
                                style.setTargetMargin(0.0D);
                                style.setRoutingPoints(null);
                                routeState.setStyle(piece, style);
                                // labeled[segment] being true means the run just closed was
                                // unlisted. That piece becomes inactive and keeps its original
                                // points. A run of listed segments becomes an active piece.
                                if (labeled[segment]) {
                                    routeState.setActive(piece, false);
                                    storeSegmentPoints(graph, piece, path, firstSegment, segment);
                                } else {
                                    routeState.setActive(piece, true);
                                }

                                firstSegment = segment;
                                source = dummy;
                            }

                            // The last segment always closes a final piece to the original target.
                            // Here labeled[segment] describes this piece's own run, so the test
                            // reads the other way round from the one above.
                            if (segment == path.segmentCount() - 1) {
                                Edge piece = routeState.createDummyEdge(source, edge.target());
                                routeState.setOriginalEdge(piece, edge);
                                graph.setTargetPoint(piece, path.getEnd());
                                if (labeled[segment]) {
                                    routeState.setActive(piece, true);
                                } else {
                                    routeState.setActive(piece, false);
                                    // The end index is segment + 1 so that the last segment is
                                    // included in the stored points.
                                    storeSegmentPoints(graph, piece, path, firstSegment, segment + 1);
                                }

                                EdgeStyle style = routeState.getStyle(edge).copy();
                                if (edge.source() == piece.source()) {
                                    graph.setSourcePoint(piece, path.getStart());
                                    copyRouteSegments(graph, routeState, edge, piece, style, true);
                                } else {
                                    style.setSourceMargin(0.0D);
                                }

                                // The final piece ends at the original target, so the target port
                                // candidates or a built stub are carried over as well.
                                copyRouteSegments(graph, routeState, edge, piece, style, false);
                                style.setRoutingPoints(null);
                                routeState.setStyle(piece, style);
                                route.steps.add(new RouteStep(piece, firstSegment, segment));
                            }
                        }

                        segmentCursor.next();
                        ++segment;
                    }
                }
            }
        }

        if (routes.isEmpty()) {
            return routes;
        } else {
            PortAssigner assigner = null;
            // The current provider is read before the wrapper replaces it. PortOffsetProvider
            // receives it, and applyPortOffsets still reads the unwrapped offsets.
            FixedPortSet offsetData = graph.getDataProvider(RouteKeys.PORT_OFFSET_KEY);
            if (options.fixedOffsets) {
                graph.addDataProvider(RouteKeys.PORT_OFFSET_KEY, new PortOffsetProvider(offsetMap, offsetData));
            }

            Iterator iterator = routes.iterator();

            while (iterator.hasNext()) {
                EdgeRoute route = (EdgeRoute) iterator.next();
                if (options.isOffsetRouting() || options.isLabelRouting()) {
                    PortStubs stubs = options.getPortStubs(route.edge);
                    if (options.fixedOffsets) {
                        if (offsetData != null && offsetData.get(route.edge) != null) {
                            PortOffset[] offsets = (PortOffset[]) offsetData.get(route.edge);
                            if (offsets.length > 0) {
                                // The assigner is fetched at most once per call and shared by all
                                // routes that need it.
                                if (assigner == null) {
                                    assigner = BoundsChecker.getPortAssigner(graph);
                                }

                                applyPortOffsets(graph, routeState, assigner, offsetMap, route, offsets, stubs);
                            }
                        }
                    } else if (options.isLabelRouting()) {
                        Port[] labels = graph.getLabelLayouts(route.edge);
                        if (labels != null && labels.length > 0) {
                            if (assigner == null) {
                                assigner = BoundsChecker.getPortAssigner(graph);
                            }

                            applyFixedPorts(graph, stubs, assigner, route, labels);
                        }
                    }
                }

                // The original stays hidden while its pieces are in the graph. rebuildEdgeCorners
                // unhides it.
                graph.hide(route.edge);
                RouteStep previous = null;

                for (int i = 0; i < route.steps.size(); ++i) {
                    RouteStep step = (RouteStep) route.steps.get(i);
                    Edge piece = step.edge;
                    PortStubs stubs = options.getPortStubs(route.edge);
                    if (previous != null) {
                        // From fixed to active: the active piece's source candidates come from the
                        // direction of the previous piece's last segment, using the stub side of
                        // the first segment it covers when one is set.
                        if (!routeState.isActive(previous.edge) && routeState.isActive(piece)) {
                            PolyLine previousPath = graph.getPath(previous.edge);
                            PolyPoint lastSegment = previousPath.getSegment(previousPath.segmentCount() - 1);
                            PortSide side = stubs.getSide(step.firstSegment);
                            ArrayList candidates;
                            if (side != null) {
                                candidates = buildCornerPoints(side, lastSegment, false, routeState.getStyle(piece).getMetrics().getPortDistance());
                            } else {
                                candidates = buildDefaultStubs(lastSegment, false, routeState.getStyle(piece));
                            }

                            routeState.setPortCandidates(piece, candidates, true);
                        } else if (routeState.isActive(previous.edge) && !routeState.isActive(piece)) {
                            PolyPoint startSegment = graph.getPath(piece).getSegment(0);
                            PortSide side = stubs.getSide(previous.lastSegment);
                            ArrayList candidates;
                            if (side != null) {
                                candidates = buildCornerPoints(side.opposite(), startSegment, true, routeState.getStyle(piece).getMetrics().getPortDistance());
                            } else {
                                candidates = buildDefaultStubs(startSegment, true, routeState.getStyle(previous.edge));
                            }

                            routeState.setPortCandidates(previous.edge, candidates, false);
                        }
                    }

                    if (routeState.isActive(piece)) {
                        EdgeStyle style = routeState.getStyle(piece);
                        // Padding added here for routing mode 1 is taken off again by
                        // removeNodePadding. Each must run once per route, or the margins drift.
                        if (style.getRoutingMode() == 1) {
                            style.setSourceMargin(style.getSourceMargin() + nodePadding);
                            style.setTargetMargin(style.getTargetMargin() + nodePadding);
                        }
                    }

                    previous = step;
                }
            }

            return routes;
        }
    }

    /**
     * Gives piece the original's port candidates and constraint at one end. When the original has
     * neither, a stub is built from the current port point instead. When that is impossible, the
     * piece gets nothing.
     */
    private static void copyRouteSegments(LayoutGraph graph, RouteState routeState, Edge original, Edge piece, EdgeStyle style, boolean atSource) {
        Collection candidates = routeState.getPortCandidates(original, atSource);
        if (candidates == null && routeState.getPortConstraint(original, atSource) == null) {
            ArrayList stub = buildRouteStub(graph, original, style, atSource);
            if (stub == null) {
                return;
            }

            routeState.setPortCandidates(piece, stub, atSource);
            return;
        }

        // When piece is the original edge, its existing candidates and constraint already apply,
        // so nothing is written.
        if (piece != original) {
            routeState.setPortCandidates(piece, candidates, atSource);
            routeState.setPortConstraint(piece, routeState.getPortConstraint(original, atSource), atSource);
        }

    }

    /**
     * Builds candidates from the current port point relative to the node center. It returns null
     * when nearestSide finds no border within tolerance.
     */
    private static ArrayList buildRouteStub(LayoutGraph graph, Edge edge, EdgeStyle style, boolean atSource) {
        Point port = atSource ? graph.getSourcePointRel(edge) : graph.getTargetPointRel(edge);
        int side = nearestSide(graph.getNodeLayout(atSource ? edge.source() : edge.target()), port);
        ArrayList stubs;
        if (side != -1) {
            stubs = new ArrayList(2);
            // The exact-position stub is added only for a positive port distance. The
            // createForSides stub with mask 255 is always added at cost port distance.
            if (style.getMetrics().getPortDistance() > 0.0D) {
                stubs.add(StubFactory.createWithCost(port.getX(), port.getY(), side, 0.0D));
            }

            stubs.add(StubFactory.createForSides(255, style.getMetrics().getPortDistance()));
            return stubs;
        } else {
            return null;
        }
    }

    // Returns the side flag (1, 4, 2 or 8) of the node border nearest to the port, or -1 if the port lies outside the node.
    private static int nearestSide(LayoutContext node, Point port) {
        double minX = -node.getWidth() * 0.5D;
        double maxX = node.getWidth() * 0.5D;
        double minY = -node.getHeight() * 0.5D;
        double maxY = node.getHeight() * 0.5D;
        // Example with width 40, height 20 and port (20.3, 5). Both bounds pass (20.51, 10.51),
        // and no border matches exactly. The distances are 15, 0.3, 5 and 20.3, so side 4 wins
        // with 0.3 < 0.51. A port at (5, 5) has nearest distance 5 and gives -1.
        if (!(Math.abs(port.getX()) > node.getWidth() * 0.5D + tolerance) && !(Math.abs(port.getY()) > node.getHeight() * 0.5D + tolerance)) {
            // Exact matches are tried in the order min-y, max-x, max-y, min-x, so a corner port
            // gets the first matching flag.
            if (port.getY() == minY) {
                return 1;
            }

            if (port.getX() == maxX) {
                return 4;
            }

            if (port.getY() == maxY) {
                return 2;
            }

            if (port.getX() == minX) {
                return 8;
            }

            // Strict comparisons mean ties keep the earlier side in the same order.
            int side = 1;
            double distance = Math.abs(minY - port.getY());
            double candidate = Math.abs(maxX - port.getX());
            if (candidate < distance) {
                distance = candidate;
                side = 4;
            }

            candidate = Math.abs(maxY - port.getY());
            if (candidate < distance) {
                distance = candidate;
                side = 2;
            }

            candidate = Math.abs(minX - port.getX());
            if (candidate < distance) {
                distance = candidate;
                side = 8;
            }

            if (distance < tolerance) {
                return side;
            }

            return -1;
        } else {
            return -1;
        }
    }

    /**
     * The first stub lies on the given side at no cost. The two alternatives carry cost. Any side
     * other than NORTH or SOUTH is handled as east or west.
     */
    private static ArrayList buildCornerPoints(PortSide side, PolyPoint segment, boolean atSource, double cost) {
        ArrayList stubs = new ArrayList(3);
        if (!PortSide.NORTH.equals(side) && !PortSide.SOUTH.equals(side)) {
            boolean east = PortSide.EAST.equals(side);
            stubs.add(StubFactory.create(0.0D, 0.0D, east ? 4 : 8));
            if (segment.isVertical()) {
                // For a vertical segment, the perpendicular flag depends on whether the segment's
                // y-direction matches atSource. The opposite horizontal side comes last.
                if (segment.getDeltaY() > 0.0D == atSource) {
                    stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 1, cost));
                } else {
                    stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 2, cost));
                }

                stubs.add(StubFactory.createWithCost(0.0D, 0.0D, east ? 8 : 4, cost));
            } else {
                // A segment that is not vertical gets both perpendicular flags at equal cost.
                stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 2, cost));
                stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 1, cost));
            }
        } else {
            boolean north = PortSide.NORTH.equals(side);
            stubs.add(StubFactory.create(0.0D, 0.0D, north ? 1 : 2));
            if (segment.isHorizontal()) {
                if (segment.getDeltaX() > 0.0D == atSource) {
                    stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 8, cost));
                } else {
                    stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 4, cost));
                }

                stubs.add(StubFactory.createWithCost(0.0D, 0.0D, north ? 2 : 1, cost));
            } else {
                stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 8, cost));
                stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 4, cost));
            }
        }

        return stubs;
    }

    /**
     * Label i goes to the piece that covers its segment. Relative offsets on active pieces are
     * queued in offsetMap for that piece. Every other label has its box computed in the original
     * edge's geometry, registered with the assigner on the piece and written to the offset's
     * target.
     */
    private static void applyPortOffsets(LayoutGraph graph, RouteState routeState, PortAssigner assigner, EdgeMap offsetMap, EdgeRoute route, PortOffset[] offsets, PortStubs stubs) {
        Edge edge = route.edge;

        for (int i = 0; i < offsets.length; ++i) {
            PortOffset offset = offsets[i];
            RouteStep step = route.getStep(stubs.getSegmentOfLabel(i));
            if (stubs.isRelative(i) && routeState.isActive(step.edge)) {
                storeOffset(step.edge, offset, offsetMap);
            } else {
                Port label = graph.getLabelLayouts(edge)[i];
                LabelBox box = label.getModel().getLabelBox(label.getLabel().getBox(), graph.getEdgeLayout(edge), graph.getNodeLayout(edge.source()), graph.getNodeLayout(edge.target()), label.getParameter());
                assigner.addLabel(step.edge, assigner.createLabel(step.edge, new LabelBox(box), label.getModel(), label.getHint()));
                offset.getTarget().setBox(box);
            }
        }

    }

    /**
     * Appends offset to the piece's array in offsetMap, copying into an array one longer, so
     * labels keep the order in which they were added.
     */
    private static void storeOffset(Edge edge, PortOffset offset, EdgeMap offsetMap) {
        if (offsetMap.get(edge) == null) {
            offsetMap.set(edge, new PortOffset[]{offset});
        } else {
            PortOffset[] existing = (PortOffset[]) offsetMap.get(edge);
            PortOffset[] extended = new PortOffset[existing.length + 1];
            System.arraycopy(existing, 0, extended, 0, existing.length);
            extended[extended.length - 1] = offset;
            offsetMap.set(edge, extended);
        }
    }

    /**
     * Only labels whose segment is not in the listed set are handled. Their box is computed in the
     * owning edge's geometry and registered on the covering piece. step.addLabel records the
     * original label for rebuildEdgeCorners.
     */
    private static void applyFixedPorts(LayoutGraph graph, PortStubs segments, PortAssigner assigner, EdgeRoute route, Port[] labels) {
        HashSet labelSegments = new HashSet(segments.getLabelSegments());
        int i = 0;

        while (i < labels.length) {
            Port label = labels[i];
            if (!labelSegments.contains(new Integer(segments.getSegmentOfLabel(i)))) {
                RouteStep step = route.getStep(segments.getSegmentOfLabel(i));
                Edge owner = graph.getFeature(label);
                LabelBox box = label.getModel().getLabelBox(label.getLabel().getBox(), graph.getEdgeLayout(owner), graph.getNodeLayout(owner.source()), graph.getNodeLayout(owner.target()), label.getParameter());
                assigner.addLabel(step.edge, assigner.createLabel(step.edge, box, label.getModel(), label.getHint()));
                step.addLabel(label);
            }

            ++i;
        }

    }

    /**
     * Stores the start of each segment from..to-1 plus the end of the last one. For example, from
     * 1 to 3 gives start(1), start(2) and end(2). With from == to the list is empty.
     */
    private static void storeSegmentPoints(LayoutGraph graph, Edge edge, PolyLine path, int from, int to) {
        EdgeList points = new EdgeList();

        for (int i = from; i < to; ++i) {
            PolyPoint segment = path.getSegment(i);
            points.add(segment.getStart());
            if (i == to - 1) {
                points.add(segment.getEnd());
            }
        }

        graph.setPoints(edge, points);
    }

    private static ArrayList buildDefaultStubs(PolyPoint segment, boolean atSource, EdgeStyle style) {
        // In routing mode 1 the cost grows by max(2d, 5). For d = 3 that gives 9, and for d = 1 it
        // gives 6.
        double distance = style.getMetrics().getMinimumDistance();
        if (style.getRoutingMode() == 1) {
            distance += Math.max(2.0D * distance, 5.0D);
        }

        ArrayList stubs = new ArrayList(3);
        // The zero-cost flag depends on whether the segment's direction matches atSource. The two
        // perpendicular flags follow at the computed cost.
        if (RouteOptions.isNearlyHorizontal(segment)) {
            if (segment.getDeltaX() > 0.0D == atSource) {
                stubs.add(StubFactory.create(0.0D, 0.0D, 8));
            } else {
                stubs.add(StubFactory.create(0.0D, 0.0D, 4));
            }

            stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 1, distance));
            stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 2, distance));
        } else if (RouteOptions.isNearlyVertical(segment)) {
            if (segment.getDeltaY() > 0.0D == atSource) {
                stubs.add(StubFactory.create(0.0D, 0.0D, 1));
            } else {
                stubs.add(StubFactory.create(0.0D, 0.0D, 2));
            }

            stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 4, distance));
            stubs.add(StubFactory.createWithCost(0.0D, 0.0D, 8, distance));
        } else {
            // A segment that is neither nearly horizontal nor nearly vertical gets one zero-cost
            // stub with mask 255.
            stubs.add(StubFactory.create(0.0D, 0.0D, 255));
        }

        return stubs;
    }

    /**
     * Subtracts exactly what routeEdges added for active mode-1 pieces. It does nothing for a null
     * or empty list.
     */
    static void removeNodePadding(RouteState routeState, ArrayList routes) {
        if (routes != null && !routes.isEmpty()) {
            Iterator iterator = routes.iterator();

            while (iterator.hasNext()) {
                EdgeRoute route = (EdgeRoute) iterator.next();

                for (int i = 0; i < route.steps.size(); ++i) {
                    Edge piece = ((RouteStep) route.steps.get(i)).edge;
                    if (routeState.isActive(piece)) {
                        EdgeStyle style = routeState.getStyle(piece);
                        if (style.getRoutingMode() == 1) {
                            style.setSourceMargin(style.getSourceMargin() - nodePadding);
                            style.setTargetMargin(style.getTargetMargin() - nodePadding);
                        }
                    }
                }
            }
        }
    }

    // Joins the routed pieces back into the original edges and removes the dummy nodes.
    static void rebuildEdgeCorners(LayoutGraph graph, RouteState routeState, ArrayList routes) {
        if (routes != null && !routes.isEmpty()) {
            Iterator iterator = routes.iterator();

            while (iterator.hasNext()) {
                EdgeRoute route = (EdgeRoute) iterator.next();
                Edge edge = route.edge;
                graph.unhide(edge);
                // Adjacent pieces meet at a dummy, so that point appears twice when the lists are
                // concatenated.
                EdgeList joined = new EdgeList();

                for (int i = 0; i < route.steps.size(); ++i) {
                    Edge piece = ((RouteStep) route.steps.get(i)).edge;
                    EdgeList points = graph.getPointList(piece);
                    if (routeState.isActive(piece)) {
                        removeCollinear(points);
                    }

                    if (!joined.isEmpty()) {
                        // The duplicated junction point is dropped from the accumulated list
                        // first.
                        joined.popLast();
                        // If the junction lies on a straight line between its neighbours, it is
                        // dropped as well, so no extra bend remains. This assumes each piece list
                        // has at least two points.
                        if (isCollinear((Point) joined.last(), (Point) points.first(), (Point) points.firstCell().successor().getInfo())) {
                            points.popFirst();
                        }
                    }

                    joined.addAll(points);
                }

                graph.setPoints(edge, joined);

                // Each label recorded by applyFixedPorts is mapped back by index. Its box comes
                // from the piece's geometry, and its parameter is rebuilt against the original
                // edge.
                for (int i = 0; i < route.steps.size(); ++i) {
                    RouteStep step = (RouteStep) route.steps.get(i);
                    Edge piece = step.edge;
                    if (step.labels != null) {
                        Port[] labels = graph.getLabelLayouts(piece);

                        for (int j = 0; j < labels.length; ++j) {
                            Port label = labels[j];
                            LabelBox box = label.getModel().getLabelBox(label.getLabel().getBox(), graph.getEdgeLayout(piece), graph.getNodeLayout(piece.source()), graph.getNodeLayout(piece.target()), label.getParameter());
                            Port original = (Port) step.labels.get(j);
                            original.setParameter(original.getModel().createParameter(box, graph.getEdgeLayout(edge), graph.getNodeLayout(edge.source()), graph.getNodeLayout(edge.target())));
                            original.getLabel().setBox(box);
                        }
                    }
                }

                // Dummy nodes are removed only after the points and labels have been read from the
                // pieces.
                NodeCursor dummies = route.dummyNodes.cursor();

                while (dummies.valid()) {
                    graph.removeNode(dummies.node());
                    dummies.next();
                }
            }
        }
    }

    /**
     * Example with points (0,0), (5,0), (10,0), (10,5). The window (0,0),(5,0),(10,0) is
     * collinear, so (5,0) is removed. The window (0,0),(10,0),(10,5) is not collinear, so three
     * points remain.
     */
    static void removeCollinear(EdgeList points) {
        if (points.size() >= 3) {
            ListCursor first = points.firstCell();
            ListCursor middle = first.successor();
            ListCursor last = middle.successor();

            while (last != null) {
                ListCursor next = last.successor();
                if (isCollinear((Point) first.getInfo(), (Point) middle.getInfo(), (Point) last.getInfo())) {
                    points.removeCell(middle);
                } else {
                    // After a removal, first stays in place so the next window is still anchored
                    // at the last kept point.
                    first = middle;
                }

                middle = last;
                last = next;
            }

        }
    }

    // Also compares the points rounded to six decimals to tolerate floating point noise.
    private static boolean isCollinear(Point first, Point second, Point third) {
        // Points count as collinear when the orientation test returns zero either on the raw
        // coordinates or on the rounded ones.
        return Geometry.orientation(first.x, first.y, second.x, second.y, third.x, third.y) == 0 || Geometry.orientation(roundToGrid(first.x), roundToGrid(first.y), roundToGrid(second.x), roundToGrid(second.y), roundToGrid(third.x), roundToGrid(third.y)) == 0;
    }

    private static double roundToGrid(double value) {
        // Example: 1.0000004 × 10^6 = 1000000.4, which rint turns into 1000000, giving 1.0. rint
        // sends exact halves to the even neighbour.
        return Math.rint(value * precisionScale) / precisionScale;
    }

    /**
     * An empty array yields true.
     */
    private static boolean allTrue(boolean[] values) {
        for (int i = 0; i < values.length; i = i + 1) {
            if (!values[i]) {
                return false;
            }
        }

        return true;
    }
}
