/*
 * Lets the split pieces' own port offsets override an earlier provider: a lookup goes first to the
 * map and falls back to the replaced provider only when the map holds no value.
 */
package app.layout.routing;

import app.graph.EdgeMap;
import app.graph.FixedPortSet;

/**
 * Port offsets of the pieces of split edges, taken from their map, and of every other edge from the
 * provider it replaces (if any).
 */
class PortOffsetProvider implements FixedPortSet {
    private final EdgeMap offsets;
    private final FixedPortSet original;

    PortOffsetProvider(EdgeMap offsets, FixedPortSet original) {
        this.offsets = offsets;
        this.original = original;
    }

    public Object get(Object edge) {
        Object value = offsets.get(edge);
        // With no value in the map and no replaced provider, the result is null; getBool treats
        // null or any non-Boolean value as false.
        return value != null || original == null ? value : original.get(edge);
    }

    public boolean getBool(Object edge) {
        return Boolean.TRUE.equals(get(edge));
    }
}
