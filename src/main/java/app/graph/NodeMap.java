package app.graph;

/**
 * A value for each node.
 */
public class NodeMap extends DataMap {
}
