package app.layout.hierarchic.chain;

/**
 * Opens ChainState's private constructor to the package; it carries nothing.
 */
final class ChainStateToken {
}
