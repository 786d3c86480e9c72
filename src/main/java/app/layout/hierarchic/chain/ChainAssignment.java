package app.layout.hierarchic.chain;

/**
 * What a ConstraintFactory call hands back; the package reads nothing from it.
 */
public interface ChainAssignment {
}
