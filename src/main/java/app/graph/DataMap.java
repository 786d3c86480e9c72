/*
 * A HashMap that also serves typed data access: set and setBool store values, and getBool and
 * getDouble read them back with defaults.
 */
package app.graph;

import java.util.HashMap;

/**
 * Hash map based data map, the common body of NodeMap and EdgeMap.
 */
abstract class DataMap extends HashMap implements EdgeData, FixedPortSet {
    public void set(Object key, Object value) {
        put(key, value);
    }

    public boolean getBool(Object key) {
        // Only a stored Boolean.TRUE gives true; a missing key, null or any other value gives
        // false.
        return Boolean.TRUE.equals(get(key));
    }

    public void setBool(Object key, boolean value) {
        put(key, Boolean.valueOf(value));
    }

    /** 0 when no number is stored. */
    public double getDouble(Object key) {
        Object value = get(key);
        // A stored value that is not a Number makes the cast throw ClassCastException.
        return value == null ? 0 : ((Number) value).doubleValue();
    }
}
