package app.connector.routing;

/** The bend handler of the default connector attributes. */
class DefaultBendHandler implements BendHandler {
}
