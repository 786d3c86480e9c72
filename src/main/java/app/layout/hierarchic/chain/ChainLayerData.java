package app.layout.hierarchic.chain;

/**
 * Chain data of the layers; LayerPairKey names it as owner.
 */
class ChainLayerData {
}
