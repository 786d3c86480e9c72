package app.connector.routing;

/** Entity of a node realizer configuration, registered and looked up by this class. */
public interface PortCandidates {
}
