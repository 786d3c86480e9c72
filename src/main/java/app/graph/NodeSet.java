/*
 * Read side of a data provider, giving the value stored for a key.
 */
package app.graph;

/**
 * Read side of a data provider: a value for each node, edge or other key.
 */
public interface NodeSet {
    Object get(Object key);

    /** True only when the stored value is Boolean.TRUE. */
    boolean getBool(Object key);
}
