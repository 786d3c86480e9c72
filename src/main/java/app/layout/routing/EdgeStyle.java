/*
 * Holds per-edge routing settings: a fixed routing mode and fixed metrics, plus end margins and
 * routing points that can be changed. copy produces a separate style whose margins can change
 * without touching the original.
 */
package app.layout.routing;

import java.util.List;

/**
 * How an edge is routed: routing mode (1 keeps it away from nodes by padding its margins), metrics,
 * margins at its ends and the points it must pass.
 */
class EdgeStyle {
    private final int routingMode;
    private final EdgeMetrics metrics;
    private double sourceMargin;
    private double targetMargin;
    private List routingPoints;

    EdgeStyle(int routingMode, EdgeMetrics metrics) {
        this.routingMode = routingMode;
        this.metrics = metrics;
    }

    /**
     * Margins are copied by value, but the metrics object and the routing-point list are shared
     * with the copy, so changing that list's contents affects both styles.
     */
    EdgeStyle copy() {
        EdgeStyle copy = new EdgeStyle(routingMode, metrics);
        copy.sourceMargin = sourceMargin;
        copy.targetMargin = targetMargin;
        copy.routingPoints = routingPoints;
        return copy;
    }

    int getRoutingMode() {
        return routingMode;
    }

    EdgeMetrics getMetrics() {
        return metrics;
    }

    double getSourceMargin() {
        return sourceMargin;
    }

    void setSourceMargin(double sourceMargin) {
        this.sourceMargin = sourceMargin;
    }

    double getTargetMargin() {
        return targetMargin;
    }

    void setTargetMargin(double targetMargin) {
        this.targetMargin = targetMargin;
    }

    void setRoutingPoints(List routingPoints) {
        this.routingPoints = routingPoints;
    }
}
