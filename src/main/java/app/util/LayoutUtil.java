/*
 * Reads a graph's edge-group provider through the single key GROUP_KEY, which every caller must
 * use to reach the same provider.
 */
package app.util;

import app.graph.GraphObject;
import app.graph.NodeSet;

/**
 * Helpers for reading layout settings from a graph.
 */
public class LayoutUtil {
    /** Key of the data provider that maps edges to groups whose segments may share a place. */
    public static final Object GROUP_KEY = "LayoutUtil.GROUP_KEY";

    /** The graph's edge group provider, or null. */
    public static NodeSet getProvider(GraphObject graph) {
        // The key is a plain String, so any provider registered under an equal string is found.
        return graph.getDataProvider(GROUP_KEY);
    }
}
