/*
 * Snaps coordinates to multiples of the grid size, upward or downward, and returns them unchanged
 * when the grid is off.
 */
package app.layout.hierarchic.chain;

/**
 * Rounds coordinates to the layout grid. A grid size of 0 or less turns the grid off, and then
 * values are kept as they are.
 */
class LayoutMetrics {
    private final double gridSize;

    LayoutMetrics(double gridSize) {
        this.gridSize = gridSize;
    }

    boolean isGridEnabled() {
        return gridSize > 0d;
    }

    double getGridSize() {
        return gridSize;
    }

    double roundUp(double value) {
        // Example: with grid 10, 23 becomes 30 here and 20 in roundDown, -23 becomes -20 here, and
        // 30 stays 30 in both.
        return isGridEnabled() ? Math.ceil(value / gridSize) * gridSize : value;
    }

    double roundDown(double value) {
        return isGridEnabled() ? Math.floor(value / gridSize) * gridSize : value;
    }
}
