/*
 * Holds the current box of an edge label.
 */
package app.layout;

import app.geom.LabelBox;

/**
 * The label of an edge: its current box.
 */
public class EdgeLabel {
    /**
     * Replaced as a whole by setBox.
     */
    private LabelBox box;

    public EdgeLabel(LabelBox box) {
        this.box = box;
    }

    public LabelBox getBox() {
        return box;
    }

    public void setBox(LabelBox box) {
        this.box = box;
    }
}
