/*
 * Keeps the network step's data provider and hands it to comparators through the static accessor,
 * which takes the owning instance as an argument.
 */
package app.layout.hierarchic.chain;

/**
 * Network step of the layered layout; its comparators read layout data through it.
 */
class NetworkLayout {
    private final LayoutDataProvider dataProvider;

    NetworkLayout(LayoutDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    static LayoutDataProvider dataProvider(NetworkLayout owner) {
        return owner.dataProvider;
    }
}
