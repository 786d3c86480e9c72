/*
 * Holds two immutable distances for an edge style; EdgeStyle keeps one instance and hands it out
 * through getMetrics, and copies of a style share that same instance.
 */
package app.layout.routing;

/**
 * Distances of an edge style: the minimal distance to other edges and the distance a port may be
 * moved at the cost of one unit each.
 */
class EdgeMetrics {
    private final double minimumDistance;
    private final double portDistance;

    EdgeMetrics(double minimumDistance, double portDistance) {
        this.minimumDistance = minimumDistance;
        this.portDistance = portDistance;
    }

    double getMinimumDistance() {
        return minimumDistance;
    }

    double getPortDistance() {
        return portDistance;
    }
}
