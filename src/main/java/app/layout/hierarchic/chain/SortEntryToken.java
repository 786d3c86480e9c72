package app.layout.hierarchic.chain;

/**
 * Opens SortEntry's private constructor to the package; it carries nothing.
 */
final class SortEntryToken {
}
