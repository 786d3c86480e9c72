package app.graph;

/**
 * Data provider of the fixed port offsets of edges.
 */
public interface FixedPortSet extends NodeSet {
}
