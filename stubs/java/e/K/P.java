// Stand-in for the outside layout library's node map, made and disposed by its graph.
package e.K;

public class P extends A {
}
