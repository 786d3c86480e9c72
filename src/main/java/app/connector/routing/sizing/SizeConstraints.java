package app.connector.routing.sizing;

/** Entity of a node realizer configuration, registered and looked up by this class. */
public interface SizeConstraints {
}
