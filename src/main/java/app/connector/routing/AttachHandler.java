package app.connector.routing;

/** Handler of a connector configuration that is told when the connector is attached. */
public interface AttachHandler {
    /** Called after the configuration is set on the realizer and before configChanged. */
    void connectorAttached(ClassRefs realizer);
}
