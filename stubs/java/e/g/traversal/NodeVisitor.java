// Stands in for the node visitor of the outside layout library's graph traversals.
package e.g.traversal;

/** Told of each node a traversal reaches, in visit order. */
public interface NodeVisitor {
    void visitNode(app.graph.Node node);
}
