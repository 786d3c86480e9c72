/*
 * List of nodes that can give a node cursor.
 */
package app.graph;

/**
 * A list of nodes.
 */
public class PathList extends EdgeList {
    public NodeCursor cursor() {
        // The cursor runs over an array taken now, so later adds do not show in it.
        return new ArrayCursor(toArray());
    }
}
