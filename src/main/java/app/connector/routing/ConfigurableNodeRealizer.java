/*
 * updateCaches copies the configuration's shape painter into a field, and repaint records that
 * cached painter. A changed configuration therefore shows only after updateCaches runs. The static
 * bundle is shared by all realizers.
 */
package app.connector.routing;

/**
 * A node realizer drawn by the entities of its configuration. It hands out the one
 * RealizerConfigs.
 */
public class ConfigurableNodeRealizer {
    private static final RealizerConfigs CONFIGS = new RealizerConfigs(new RegistryAccess());

    RealizerConfig config;
    /** Taken from the configuration by updateCaches. */
    ShapePainter painter;
    /** The painter of the last repaint. */
    ShapePainter painted;

    /** @return the one bundle of node realizer configurations */
    public static RealizerConfigs getRealizerConfigs() {
        return CONFIGS;
    }

    /** Takes the entities of the current configuration. */
    void updateCaches() {
        // config must be set first, since it is read without a check.
        painter = config.shapePainter;
    }

    /** Draws the realizer again with the cached painter. */
    void repaint() {
        painted = painter;
    }
}
