package app.connector.routing;

/** Switches of the package. */
final class Flags {
    /** Stays false: the loops it guards run to their end. */
    static boolean abort;
}
