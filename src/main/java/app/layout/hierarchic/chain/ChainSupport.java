/*
 * Package-private class with no members, so it carries no state or behaviour.
 */
package app.layout.hierarchic.chain;

class ChainSupport {
}
