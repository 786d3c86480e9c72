/*
 * Keeps data providers in a map by key, with at most one provider per key; adding under a key that
 * is in use replaces the old provider.
 */
package app.graph;

import java.util.HashMap;

/**
 * Holder of data providers by key; a graph is one.
 */
public class GraphObject {
    private final HashMap providers = new HashMap();

    /** The provider registered under key, or null; read as the type the caller expects. */
    public <T extends NodeSet> T getDataProvider(Object key) {
        // The cast is unchecked, so a provider of another type fails only where the caller uses
        // the result.
        return (T) providers.get(key);
    }

    /** Registers provider under key, replacing the one there. */
    public void addDataProvider(Object key, NodeSet provider) {
        // A null provider is stored as well, and getDataProvider then returns null as if the key
        // were absent.
        providers.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        providers.remove(key);
    }
}
