/*
 * Rounds a coordinate to the nearest multiple of spacing, using the same rule on both axes.
 */
package app.connector.routing;

/** The snap grid of the view: square cells of the given spacing from the origin. */
class GridMode {
    boolean enabled;
    final double spacing;

    GridMode(boolean enabled, double spacing) {
        this.enabled = enabled;
        this.spacing = spacing;
    }

    boolean isGridEnabled() {
        return enabled;
    }

    /** @return the nearest grid x to x */
    double snapX(double x) {
        // Math.round rounds halves up: with spacing 10, 14 gives 10, 15 gives 20 and -15 gives
        // -10.
        return Math.round(x / spacing) * spacing;
    }

    double snapY(double y) {
        return Math.round(y / spacing) * spacing;
    }
}
