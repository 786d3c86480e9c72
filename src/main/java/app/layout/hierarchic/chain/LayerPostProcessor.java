package app.layout.hierarchic.chain;

/**
 * Runs after the layers are final; its comparators read layout data through it.
 */
class LayerPostProcessor {
    private final LayoutDataProvider dataProvider;

    LayerPostProcessor(LayoutDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    static LayoutDataProvider dataProvider(LayerPostProcessor owner) {
        return owner.dataProvider;
    }
}
