package app.connector.routing;

/** Entity of a node realizer configuration that is told when the configuration is applied. */
public interface ConfigListener {
    /** Called after the configuration is set and before the realizer updates its caches. */
    void configApplied(ConfigurableNodeRealizer realizer);
}
