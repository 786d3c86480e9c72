/*
 * Stores routing flags and a PortStubs entry per edge, plus static tests for segments that are
 * almost parallel to an axis.
 */
package app.layout.routing;

import app.geom.PolyPoint;
import app.graph.Edge;
import java.util.HashMap;

/**
 * Options of routing around labeled segments: port stubs per edge, and whether labels keep fixed
 * offsets, are routed by offset or by label.
 */
class RouteOptions {
    /** Per edge, the ArrayList of its StubHandles. */
    static final Object STUB_HANDLES = "app.layout.routing.RouteOptions.STUB_HANDLES";
    /** Largest ratio of the small to the large delta of a nearly axis-parallel segment. */
    private static final double slope = 0.01;
    boolean fixedOffsets;
    boolean offsetRouting;
    boolean labelRouting;
    private final HashMap portStubs = new HashMap();

    /**
     * Returns null for an edge whose stubs were never set.
     */
    PortStubs getPortStubs(Edge edge) {
        return (PortStubs) portStubs.get(edge);
    }

    void setPortStubs(Edge edge, PortStubs stubs) {
        portStubs.put(edge, stubs);
    }

    boolean isOffsetRouting() {
        return offsetRouting;
    }

    boolean isLabelRouting() {
        return labelRouting;
    }

    static boolean isNearlyHorizontal(PolyPoint segment) {
        // A segment counts as nearly horizontal when |dy| < 0.01·|dx|. For dx 100, dy 0.5
        // qualifies and dy 1 does not. A zero-length segment is neither nearly horizontal nor
        // nearly vertical, because 0 < 0 is false.
        return Math.abs(segment.getDeltaY()) < slope * Math.abs(segment.getDeltaX());
    }

    static boolean isNearlyVertical(PolyPoint segment) {
        return Math.abs(segment.getDeltaX()) < slope * Math.abs(segment.getDeltaY());
    }
}
