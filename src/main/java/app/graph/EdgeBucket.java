/*
 * An EdgeList of edges that can be filled from a cursor and walked by an EdgeCursor over a
 * snapshot.
 */
package app.graph;

/**
 * A list of edges.
 */
public class EdgeBucket extends EdgeList {
    public EdgeBucket() {
    }

    /** A list of the edges the cursor runs over from its current position. */
    public EdgeBucket(EdgeCursor edges) {
        // Uses up the cursor, leaving it past its last edge.
        for (; edges.valid(); edges.next()) {
            add(edges.edge());
        }
    }

    public EdgeCursor cursor() {
        return new ArrayCursor(toArray());
    }
}
