package app.connector.routing;

/** The path calculator of the default connector attributes. */
class DefaultPathCalculator implements PathCalculator {
}
