// Stand-in for the outside layout library's data provider: a value for each node or edge.
package e.K;

public interface E {
    Object get(Object item);
}
