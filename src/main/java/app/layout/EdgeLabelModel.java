/*
 * Places an edge label by an offset point from the centre of the source node's box, and turns a
 * box back into that offset. getLabelBox and createParameter are inverses for the anchor: a box
 * made from a parameter gives that parameter back as long as the source node has not moved.
 */
package app.layout;

import app.geom.LabelBox;
import app.geom.Point;
import chart.label.EdgeLayout;
import chart.label.LayoutContext;

/**
 * Free model of edge labels: the parameter is a Point, the offset of the box's anchor from the
 * centre of the edge's source node.
 */
public class EdgeLabelModel {
    /** The box of the label's size and turn that the parameter places. */
    public LabelBox getLabelBox(LabelBox label, EdgeLayout edge, LayoutContext source, LayoutContext target, Object parameter) {
        Point offset = (Point) parameter;
        // Source at (10, 20), 40 wide and 30 high, has centre (30, 35); offset (5, -10) puts the
        // anchor at (35, 25). Size and up vector come from label unchanged.
        return new LabelBox(centerX(source) + offset.x, centerY(source) + offset.y, label.getWidth(), label.getHeight(), label.getUpX(), label.getUpY());
    }

    /** The parameter that places a label at box. */
    public Object createParameter(LabelBox box, EdgeLayout edge, LayoutContext source, LayoutContext target) {
        // Reverses getLabelBox: anchor (35, 25) with the source above gives (5, -10) back.
        return new Point(box.getAnchorX() - centerX(source), box.getAnchorY() - centerY(source));
    }

    private static double centerX(LayoutContext node) {
        // The centre is the box's corner plus half its size.
        return node.getX() + 0.5 * node.getWidth();
    }

    private static double centerY(LayoutContext node) {
        return node.getY() + 0.5 * node.getHeight();
    }
}
