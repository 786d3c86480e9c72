/*
 * Exposes a label's current box and the parameter that places it.
 */
package chart.label;

import app.geom.LabelBox;

/**
 * A label to be placed: its current box and parameter.
 */
public interface LabelTarget {
    LabelBox getBox();

    Object getParameter();
}
