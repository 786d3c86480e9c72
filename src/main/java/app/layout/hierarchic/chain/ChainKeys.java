/*
 * Names the graph data provider keys that the chain steps look up.
 */
package app.layout.hierarchic.chain;

/**
 * Keys of the graph's data providers that the chain steps read.
 */
final class ChainKeys {
    /** Maps the graph to its ChainLayerData. */
    static final Object CHAIN_LAYER_DATA = "ChainKeys.CHAIN_LAYER_DATA";
    /** Group of each edge at its source. */
    static final Object SOURCE_GROUP = "ChainKeys.SOURCE_GROUP";
    /** Group of each edge at its target. */
    static final Object TARGET_GROUP = "ChainKeys.TARGET_GROUP";
    /** Marks the edges whose dummies go to the lane of their source. */
    static final Object SOURCE_LANE = "ChainKeys.SOURCE_LANE";

    /**
     * Not meant to be instantiated; all members are static.
     */
    private ChainKeys() {
    }
}
