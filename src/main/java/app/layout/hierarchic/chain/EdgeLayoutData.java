/*
 * Per-edge data that the layout steps read and change. LayoutContext.connect stores the edge's
 * data object for each new segment, so a split edge's pieces carry the edge's constraints, insets
 * and weight.
 */
package app.layout.hierarchic.chain;

import chart.label.PortConstraint;

/**
 * Layout data of one edge: its port constraints and weight, its type, selected flag, associated
 * edge, insets, direction and thickness.
 */
public interface EdgeLayoutData {
    PortConstraint getSourcePortConstraint();

    PortConstraint getTargetPortConstraint();

    double weight();

    byte getType();

    /** Sets the constraint of the source end, or of the target end; null clears it. */
    void setPortConstraint(boolean atSource, PortConstraint constraint);

    boolean isSelected();

    void setSelected(boolean selected);

    app.graph.Edge getAssociatedEdge();

    EdgeInsets getInsets();

    /**
     * LayerCache reads this to choose the side of the edge that a label's height is counted on.
     */
    boolean isReversed();

    double getThickness();
}
