/*
 * Holds one connector configuration per realizer and copies its path calculator and bend handler
 * into fields when configChanged runs. The static registry is created once with the class and
 * shared by every realizer.
 */
package app.connector.routing;

/**
 * An edge realizer that holds a connector configuration and keeps the configuration's path
 * calculator and bend handler at hand. It hands out the one ConnectorRegistry.
 */
public class ClassRefs {
    private static final ConnectorRegistry REGISTRY = new ConnectorRegistry(new RegistryAccess());

    private ConnectorConfig config;
    /** Taken from the configuration by configChanged. */
    PathCalculator pathCalculator;
    BendHandler bendHandler;

    /** @return the one connector registry */
    public static ConnectorRegistry getConnectorRegistry() {
        return REGISTRY;
    }

    static ConnectorConfig getConfig(ClassRefs realizer) {
        return realizer.config;
    }

    static void setConfig(ClassRefs realizer, ConnectorConfig config) {
        realizer.config = config;
    }

    /** Takes the handlers of the current configuration. */
    public void configChanged() {
        // The configuration must already be set through setConfig, since its fields are read
        // directly.
        pathCalculator = config.pathCalculator;
        bendHandler = config.bendHandler;
    }
}
