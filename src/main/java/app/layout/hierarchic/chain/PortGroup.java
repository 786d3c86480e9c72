/*
 * Groups a node's ports by orientation 0 to 3. Each orientation has three sectors, an offset and a
 * count, and the edges added can be walked through edges or cursor.
 */
package app.layout.hierarchic.chain;

/**
 * The port sectors of a node, three per side (0 to 3), and the edges added to it.
 */
interface PortGroup {
    Sector first(int orientation);

    Sector second(int orientation);

    Sector third(int orientation);

    double offset(int orientation);

    int count(int orientation);

    app.graph.EdgeBucket edges();

    app.graph.EdgeCursor cursor();

    void add(app.graph.Edge edge);
}
