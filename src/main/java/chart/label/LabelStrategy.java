/*
 * Converts between label parameters and label boxes relative to a node layout. It also supplies a
 * default parameter and lists the candidate placements of a label target.
 */
package chart.label;

import app.graph.EdgeList;
import app.geom.ChartScale;
import app.geom.LabelBox;

/**
 * A label model: turns a parameter into a label box for a node layout and back.
 */
public interface LabelStrategy {
    Object defaultPosition();

    LabelBox computeLabelPosition(ChartScale chartScale, LayoutContext layoutContext, Object parameter);

    EdgeList createLabelItems(LabelTarget labelTarget, LayoutContext layoutContext);

    Object boundsToPoint(LabelBox labelBox, LayoutContext layoutContext);
}
