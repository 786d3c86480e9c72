package app.connector.routing;

/** Handler of a connector configuration, registered and looked up by this class. */
public interface BendHandler {
}
