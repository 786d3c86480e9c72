package chart.label;

import app.geom.LabelBox;

/**
 * Checks of label bounds.
 */
public class BoundsChecker {
    /**
     * A box is invalid when any of its values is NaN or its width or height is negative.
     */
    static boolean isInvalid(LabelBox box) {
        return Double.isNaN(box.getAnchorX() + box.getAnchorY() + box.getWidth() + box.getHeight() + box.getUpX() + box.getUpY())
                || box.getWidth() < 0 || box.getHeight() < 0;
    }
}
