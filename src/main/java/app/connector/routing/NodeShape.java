/*
 * Stores a node's drawn box by its centre and size, with its label texts and targets, and derives
 * whole-pixel bounds from them; attach links it to a graph node, which copy leaves out.
 */
package app.connector.routing;

import chart.label.LabelTarget;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/** The drawn shape of a node: its centre, size, label texts and label targets. */
class NodeShape {
    final double x;
    final double y;
    final double width;
    final double height;
    final String[] labels;
    /**
     * Starts as an empty array rather than null, so copy can clone it without a check.
     */
    LabelTarget[] labelTargets = new LabelTarget[0];
    app.graph.Node node;

    NodeShape(double x, double y, double width, double height, String... labels) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.labels = labels;
    }

    void attach(app.graph.Node node) {
        this.node = node;
    }

    /** @return a shape like this one, attached to no node */
    NodeShape copy() {
        // Both arrays are cloned, so slots can be replaced in the copy without touching this
        // shape, but the label targets themselves are shared.
        NodeShape copy = new NodeShape(x, y, width, height, labels.clone());
        copy.labelTargets = labelTargets.clone();
        return copy;
    }

    double getX() {
        return x;
    }

    double getY() {
        return y;
    }

    /** @return the centre */
    app.geom.Point getLocation() {
        return new app.geom.Point(x, y);
    }

    int getLabelCount() {
        return labels.length;
    }

    /** @return the text of the first label */
    String getLabelText() {
        // Needs at least one label; with none, labels[0] throws ArrayIndexOutOfBoundsException.
        return labels[0];
    }

    Rectangle getBounds() {
        // The box starts half its size back from the centre and getBounds rounds outward: x 10
        // with width 5 spans 7.5 to 12.5, giving a Rectangle at 7 with width 6.
        return new Rectangle2D.Double(x - width / 2, y - height / 2, width, height).getBounds();
    }

    /** Adds the bounds of the shape to r. */
    void unionBounds(Rectangle r) {
        r.add(getBounds());
    }
}
