/*
 * Cuts a polyline into traces relative to the horizontal band between minBound and maxBound, then
 * places up to three nodes on chosen traces. The constructor runs buildTraces once. That fills the
 * trace list and counts closed traces, which cross both bounds, and open ones, which cross one.
 * assignNodes later picks traces by those counts, puts each node at its trace's position and
 * aligns the node's first in-edge. The point set used while building is separate from the set
 * handed to assignNodes.
 */
package app.layout.hierarchic.chain;

import java.util.HashSet;

class SegmentPlanner {
    private final chart.label.LayoutGraph graph;
    private final double minBound;
    private final double maxBound;
    private final double spacing;
    /**
     * Traces follow the path order, which matters because assignNodes takes first, last and middle
     * by list position.
     */
    private app.graph.EdgeList traces;
    /**
     * Counts traces crossing exactly one bound; closeTrace decrements it when a pending one-bound
     * trace is merged.
     */
    private int openTraceCount;
    private int closedTraceCount;

    SegmentPlanner(chart.label.LayoutGraph graph, app.graph.EdgeList points, double minBound, double maxBound, double spacing) {
        this.graph = graph;
        this.minBound = minBound;
        this.maxBound = maxBound;
        this.spacing = spacing;
        this.openTraceCount = 0;
        this.closedTraceCount = 0;
        this.buildTraces(points);
    }

    private int traceCount() {
        return this.traces.size();
    }

    /**
     * Walks consecutive point pairs and sorts each segment into one of seven cases. A segment can
     * enter or leave across minBound, enter or leave across maxBound, span the band in either
     * direction, or end strictly inside. Every trace is opened with its smaller-y point as start.
     * A pending one-bound trace is merged when the path comes back across the same bound.
     */
    private void buildTraces(app.graph.EdgeList points) {
        this.traces = new app.graph.EdgeList();
        if (!points.isEmpty()) {
            SegmentTrace pending = null;
            app.geom.Point previous = (app.geom.Point)points.firstCell().getInfo();
            app.graph.EdgeList inside = new app.graph.EdgeList();
            if (previous.y > this.minBound && previous.y < this.maxBound) {
                inside.add(previous);
            }

            HashSet used = new HashSet();

            // each segment of the path is classified by how it crosses the band between the bounds
            for(app.graph.ListCursor cell = points.firstCell().successor(); cell != null; cell = cell.successor()) {
                app.geom.Point current = (app.geom.Point)cell.getInfo();
                // Enters across minBound. Example: with min 0 and max 10, previous y -5 and
                // current y 3, current joins the inside run. If the pending trace crossed only
                // minBound, the path left and returned across it, so the two are merged.
                if (previous.y < this.minBound && current.y > this.minBound && current.y <= this.maxBound) {
                    inside.add(current);
                    if (pending != null && !SegmentTrace.crossesMax(pending) && SegmentTrace.crossesMin(pending)) {
                        this.closeTrace(SegmentTrace.firstPoint(pending), previous, inside, used, true, true, true);
                        pending = null;
                    } else {
                        pending = this.openTrace(previous, current, (app.graph.EdgeList)null, true, false, used);
                    }
                } else if (current.y < this.minBound && previous.y > this.minBound && previous.y <= this.maxBound) {
                    if (pending != null && !SegmentTrace.crossesMax(pending) && SegmentTrace.crossesMin(pending)) {
                        this.closeTrace(SegmentTrace.firstPoint(pending), current, inside, used, true, true, true);
                        pending = null;
                    } else {
                        if (!inside.isEmpty()) {
                            inside.removeCell(inside.lastCell());
                            this.addRemainingNodes(inside, used);
                            inside.clear();
                        }

                        pending = this.openTrace(current, previous, (app.graph.EdgeList)null, true, false, used);
                    }
                } else if (previous.y > this.maxBound && current.y >= this.minBound && current.y < this.maxBound) {
                    inside.add(current);
                    if (pending != null && SegmentTrace.crossesMax(pending) && !SegmentTrace.crossesMin(pending)) {
                        this.closeTrace(previous, SegmentTrace.secondPoint(pending), inside, used, true, true, false);
                        pending = null;
                    } else {
                        pending = this.openTrace(current, previous, (app.graph.EdgeList)null, false, true, used);
                    }
                } else if (current.y > this.maxBound && previous.y >= this.minBound && previous.y < this.maxBound) {
                    if (pending != null && SegmentTrace.crossesMax(pending) && !SegmentTrace.crossesMin(pending)) {
                        this.closeTrace(current, SegmentTrace.secondPoint(pending), inside, used, true, true, false);
                        pending = null;
                    } else {
                        if (!inside.isEmpty()) {
                            inside.removeCell(inside.lastCell());
                            this.addRemainingNodes(inside, used);
                            inside.clear();
                        }

                        pending = this.openTrace(previous, current, (app.graph.EdgeList)null, false, true, used);
                    }
                } else if (previous.y < this.minBound && current.y > this.maxBound) {
                    this.openTrace(previous, current, (app.graph.EdgeList)null, true, true, used);
                    pending = null;
                } else if (previous.y > this.maxBound && current.y < this.minBound) {
                    this.openTrace(current, previous, (app.graph.EdgeList)null, true, true, used);
                    pending = null;
                } else if (current.y > this.minBound && current.y < this.maxBound) {
                    inside.add(current);
                }

                previous = current;
            }

            // Inside points left at the path's end become a free trace.
            if (!inside.isEmpty()) {
                this.addRemainingNodes(inside, used);
            }

        }
    }

    /**
     * Wraps the points not yet used into one trace with no ends and no crossing flags, so it
     * counts as neither open nor closed.
     */
    private void addRemainingNodes(app.graph.EdgeList points, HashSet used) {
        app.graph.EdgeList remaining = new app.graph.EdgeList();

        for(int i = 0; i < points.size(); ++i) {
            app.geom.Point point = (app.geom.Point)points.get(i);
            if (!used.contains(point)) {
                remaining.add(point);
            }
        }

        if (!remaining.isEmpty()) {
            this.openTrace((app.geom.Point)null, (app.geom.Point)null, remaining, false, false, used);
        }

    }

    /**
     * Replaces the pending trace, which is always the last one opened when this runs, with one
     * built from the outer points and the inside run. The openTraceCount decrement undoes the
     * pending trace's count, and every caller passes both flags true, so the new trace counts as
     * closed.
     */
    private void closeTrace(app.geom.Point start, app.geom.Point end, app.graph.EdgeList inside, HashSet used, boolean crossesMin, boolean crossesMax, boolean reverse) {
        this.traces.removeCell(this.traces.lastCell());
        --this.openTraceCount;
        if (reverse) {
            inside.reverse();
        }

        this.openTrace(end, start, inside, crossesMin, crossesMax, used);
        inside.clear();
    }

    /**
     * Records the trace and marks its endpoints and inside points as used, so addRemainingNodes
     * skips them; a trace with no crossing flag adds to neither counter.
     */
    private SegmentTrace openTrace(app.geom.Point start, app.geom.Point end, app.graph.EdgeList inside, boolean crossesMin, boolean crossesMax, HashSet used) {
        SegmentTrace trace = new SegmentTrace(start, end, inside, crossesMin, crossesMax);
        this.traces.add(trace);
        if (start != null) {
            used.add(start);
        }

        if (end != null) {
            used.add(end);
        }

        if (inside != null && !inside.isEmpty()) {
            for(int i = 0; i < inside.size(); ++i) {
                used.add((app.geom.Point)inside.get(i));
            }
        }

        // traces crossing both bounds are counted apart from those crossing only one
        if (crossesMax && crossesMin) {
            ++this.closedTraceCount;
            return trace;
        }

        if (crossesMax || crossesMin) {
            ++this.openTraceCount;
        }

        return trace;
    }

    /**
     * Narrows the candidates only when enough traces of the wanted kind exist. Example: for count
     * 2 with 1 closed and 2 open, even with onlyFull set 1 < 2, so the three traces crossing any
     * bound are returned; with 1 closed and 0 open, all traces are returned. That last branch
     * hands back the planner's own list, so removals in assignNodes shrink it.
     */
    private app.graph.EdgeList selectTraces(int count, boolean onlyFull) {
        app.graph.EdgeList selected;
        if (onlyFull && this.closedTraceCount >= count) {
            selected = new app.graph.EdgeList();
            app.graph.ListCursor cell = this.traces.firstCell();

            while(cell != null) {
                SegmentTrace trace = (SegmentTrace)cell.getInfo();
                if (SegmentTrace.crossesBoth(trace)) {
                    selected.add(trace);
                }

                cell = cell.successor();
            }

            return selected;
        } else if (this.closedTraceCount + this.openTraceCount >= count) {
            selected = new app.graph.EdgeList();
            app.graph.ListCursor cell = this.traces.firstCell();

            while(cell != null) {
                SegmentTrace trace = (SegmentTrace)cell.getInfo();
                if (SegmentTrace.crossesMax(trace) || SegmentTrace.crossesMin(trace)) {
                    selected.add(trace);
                }

                cell = cell.successor();
            }

            return selected;
        } else {
            return this.traces;
        }
    }

    /**
     * Places whichever of first, middle and last are non-null, treating a null one as already
     * placed; only a lone middle node asks for closed traces.
     */
    private void assignNodes(app.graph.Node first, app.graph.Node middle, app.graph.Node last, HashSet used, app.graph.Edge edge, int count, boolean alignToNeighbors) {
        app.graph.EdgeList candidates = this.selectTraces(count, middle != null && first == null && last == null);
        boolean firstPlaced = first == null;
        boolean lastPlaced = last == null;
        boolean middlePlaced = middle == null;
        // Neighbor alignment is tried only when there are spare candidates. A node goes next to
        // the center x of its first in-edge's source, provided that source is neither end of edge
        // nor in used.
        if (alignToNeighbors && candidates.size() > count) {
            app.graph.Node source = edge.source();
            app.graph.Node target = edge.target();
            app.graph.Node neighbor;
            if (first != null && first.firstInEdge() != null) {
                neighbor = first.firstInEdge().source();
                if (neighbor != source && neighbor != target && !used.contains(neighbor)) {
                    firstPlaced = true;
                    this.assignNodeNearest(first, used, candidates, this.graph.getCenterX(neighbor));
                }
            }

            if (last != null && last.firstInEdge() != null) {
                neighbor = last.firstInEdge().source();
                if (neighbor != source && neighbor != target && !used.contains(neighbor)) {
                    lastPlaced = true;
                    this.assignNodeNearest(last, used, candidates, this.graph.getCenterX(neighbor));
                }
            }

            if (middle != null && middle.firstInEdge() != null) {
                neighbor = middle.firstInEdge().source();
                if (neighbor != source && neighbor != target && !used.contains(neighbor)) {
                    middlePlaced = true;
                    this.assignNodeNearest(middle, used, candidates, this.graph.getCenterX(neighbor));
                }
            }
        }

        // Fallbacks take candidates by position: first from the front and last from the back, each
        // removing its pick.
        if (!firstPlaced) {
            this.assignNode(first, used, (SegmentTrace)candidates.first());
            candidates.removeCell(candidates.firstCell());
        }

        if (!lastPlaced) {
            this.assignNode(last, used, (SegmentTrace)candidates.last());
            candidates.removeCell(candidates.lastCell());
        }

        // The middle node takes the front when only first is non-null, the back when only last is,
        // and otherwise the middle of what remains, without removing it. Example: five candidates
        // with first and last taken leave three, and index 3/2 = 1 picks the original third.
        if (!middlePlaced) {
            if (first != null && last == null) {
                this.assignNode(middle, used, (SegmentTrace)candidates.first());
            } else if (first == null && last != null) {
                this.assignNode(middle, used, (SegmentTrace)candidates.last());
            } else {
                this.assignNode(middle, used, (SegmentTrace)candidates.get(candidates.size() / 2));
            }
        }

    }

    /**
     * Scans the candidates for the trace position closest to target; the strict comparison keeps
     * the earliest one on ties, and an exact match stops the scan. The chosen trace is removed so
     * no other node takes it.
     */
    private void assignNodeNearest(app.graph.Node node, HashSet used, app.graph.EdgeList candidates, double target) {
        double bestDistance = Double.MAX_VALUE;
        double bestPosition = Double.MAX_VALUE;
        app.graph.ListCursor bestCell = null;

        for(app.graph.ListCursor cell = candidates.firstCell(); cell != null; cell = cell.successor()) {
            double position = SegmentTrace.position((SegmentTrace)cell.getInfo(), this.minBound, this.maxBound, this.spacing);
            double distance = Math.abs(target - position);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestCell = cell;
                bestPosition = position;
                if (distance == 0.0) {
                    break;
                }
            }
        }

        candidates.removeCell(bestCell);
        this.graph.placeNode(node, bestPosition, this.spacing);
        TraceSupport.alignEdge(this.graph, used, node, node.firstInEdge(), bestPosition);
    }

    /**
     * Puts the node at the trace's position and aligns its first in-edge to it; the trace stays in
     * the candidate list, so callers remove it themselves when needed.
     */
    private void assignNode(app.graph.Node node, HashSet used, SegmentTrace trace) {
        double position = SegmentTrace.position(trace, this.minBound, this.maxBound, this.spacing);
        this.graph.placeNode(node, position, this.spacing);
        TraceSupport.alignEdge(this.graph, used, node, node.firstInEdge(), position);
    }

    static int traceCount(SegmentPlanner planner) {
        return planner.traceCount();
    }

    static void assignNodes(SegmentPlanner planner, app.graph.Node first, app.graph.Node middle, app.graph.Node last, HashSet used, app.graph.Edge edge, int count, boolean alignToNeighbors) {
        planner.assignNodes(first, middle, last, used, edge, count, alignToNeighbors);
    }
}
