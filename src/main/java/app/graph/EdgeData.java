/*
 * Adds a setter to the NodeSet data provider, so values can be written as well as read.
 */
package app.graph;

/**
 * Data provider whose values can also be set.
 */
public interface EdgeData extends NodeSet {
    void set(Object key, Object value);
}
