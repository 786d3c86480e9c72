package app.layout.hierarchic.chain;

/**
 * Opens CandidateComparator's private constructor to the package; it carries nothing.
 */
final class CandidateToken {
}
