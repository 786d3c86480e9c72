package app.layout;

/**
 * An offset of a port or label along an edge. The same-layer step only counts them; their
 * members come with the edge router that sets them.
 */
public class PortOffset {
}
