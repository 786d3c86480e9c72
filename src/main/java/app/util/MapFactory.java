/*
 * Creates a fresh NodeMap on each call; the private constructor prevents instances of the class.
 */
package app.util;

import app.graph.NodeMap;

/**
 * Creates the maps the layout steps keep their data in.
 */
public final class MapFactory {
    private MapFactory() {
    }

    public static NodeMap createNodeMap() {
        return new NodeMap();
    }
}
