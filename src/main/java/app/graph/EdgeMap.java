package app.graph;

/**
 * A value for each edge.
 */
public class EdgeMap extends DataMap {
}
