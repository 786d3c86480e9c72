/*
 * Base of the node measures, each bound to the Diagram it measures; copy hands a caller a fresh
 * metric of the same kind.
 */
package app.connector.routing;

/** A measure of the nodes of a diagram. */
abstract class NodeMetric {
    /** The diagram measured, or null when the metric takes what it needs itself. */
    final Diagram diagram;

    NodeMetric(Diagram diagram) {
        this.diagram = diagram;
    }

    /** @return a new metric of the same kind */
    public abstract NodeMetric copy();
}
