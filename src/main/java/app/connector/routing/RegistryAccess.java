package app.connector.routing;

/** Token of the package that opens the registries' access constructors. */
final class RegistryAccess {
}
