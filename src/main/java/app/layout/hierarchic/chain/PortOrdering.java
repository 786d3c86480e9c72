package app.layout.hierarchic.chain;

/**
 * Orders nodes by their port counts through NodePortComparator, which only names it as owner.
 */
class PortOrdering {
}
