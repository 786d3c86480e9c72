/*
 * Converts between a stored label point (corner plus up vector) and a LabelBox;
 * computeLabelPosition and boundsToPoint undo each other, and createLabelItems wraps a target as
 * one label item.
 */
package chart.label;

import app.graph.EdgeList;
import app.geom.ChartScale;
import app.geom.LabelBox;

public class LabelPlacer
implements LabelStrategy {
    public Object defaultPosition() {
        return new PointData(-20.0, -20.0);
    }

    /**
     * The object must be a PointData or the cast fails. Example: point (10,5), up (0,-1), height
     * 4, offset (2,3) gives anchor (12,12).
     */
    public LabelBox computeLabelPosition(ChartScale chartScale, LayoutContext layoutContext, Object object) {
        PointData pointData = (PointData)object;
        double height = chartScale.getHeight();
        // anchor lies one box height against the up vector from the stored corner, shifted by the context offset
        double anchorX = pointData.x - height * pointData.upX + layoutContext.getX();
        double anchorY = pointData.y - height * pointData.upY + layoutContext.getY();
        return new LabelBox(anchorX, anchorY, chartScale.getWidth(), height, pointData.upX, pointData.upY);
    }

    public EdgeList createLabelItems(LabelTarget labelTarget, LayoutContext layoutContext) {
        LabelTarget target = labelTarget;
        EdgeList edgeList = new EdgeList();
        // Each target yields exactly one item, with its own box and parameter.
        edgeList.add(new LabelItem(target.getBox(), target.getParameter(), target, false));
        return edgeList;
    }

    public Object boundsToPoint(LabelBox labelBox, LayoutContext layoutContext) {
        double x;
        double y;
        try {
            // Invalid bounds raise IllegalArgumentException naming the box before any field is
            // read.
            if (BoundsChecker.isInvalid(labelBox)) {
                throw new IllegalArgumentException(new StringBuffer().append("Invalid label bounds: ").append(labelBox).toString());
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw illegalArgumentException;
        }
        double upX = labelBox.getUpX();
        double upY = labelBox.getUpY();
        double height = labelBox.getHeight();
        // Reverses the anchor step: anchor (12,12), up (0,-1), height 4 gives corner (12,8), and
        // subtracting offset (2,3) returns (10,5).
        double cornerX = labelBox.getAnchorX() + height * upX;
        double cornerY = labelBox.getAnchorY() + height * upY;
        x = cornerX - layoutContext.getX();
        y = cornerY - layoutContext.getY();
        return new PointData(x, y, upX, upY);
    }
}
