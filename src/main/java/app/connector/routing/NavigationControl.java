/*
 * Holds the settings for stepping a ScrollView: the view it moves, the step size and whether the
 * step follows the zoom; the class itself only stores and returns them.
 */
package app.connector.routing;

/** Steps a view in the four directions, by a scroll step in view pixels when zoom adjusted. */
class NavigationControl {
    final ScrollView view;
    private final double scrollStep;
    private final boolean zoomAdjusted;

    NavigationControl(ScrollView view, double scrollStep, boolean zoomAdjusted) {
        this.view = view;
        this.scrollStep = scrollStep;
        this.zoomAdjusted = zoomAdjusted;
    }

    double getScrollStep() {
        return scrollStep;
    }

    /**
     * Static accessor, so the flag is read through the class with the control passed in.
     */
    static boolean isZoomAdjusted(NavigationControl control) {
        return control.zoomAdjusted;
    }
}
