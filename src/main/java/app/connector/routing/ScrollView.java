/*
 * A Swing component that keeps a zoom factor and a view point and turns wheel units into vertical
 * scrolling in model units.
 */
package app.connector.routing;

import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

/**
 * A view of the diagram: its zoom and its view point, the model point shown at its upper-left
 * corner. The mouse wheel scrolls it.
 */
class ScrollView extends JComponent {
    private double zoom = 1.0;
    private final Point2D.Double viewPoint = new Point2D.Double();

    ScrollView() {
        addMouseWheelListener(new ScrollWheelRelay(this));
    }

    double getZoom() {
        return zoom;
    }

    void setZoom(double zoom) {
        // Setting zoom or the view point alone does not repaint; updateView does.
        this.zoom = zoom;
    }

    /** @return a copy of the view point */
    Point2D getViewPoint() {
        // Only copies leave the class, so callers cannot move the view through the returned point.
        return (Point2D) viewPoint.clone();
    }

    void setViewPoint(double x, double y) {
        viewPoint.setLocation(x, y);
    }

    void updateView() {
        repaint();
    }

    /** Scrolls down (up for negative units) 16 view pixels per unit of the wheel. */
    void mouseWheelMoved(MouseWheelEvent mwe) {
        // Dividing by zoom turns 16 view pixels per unit into model units: 3 units at zoom 2 move
        // the view point 24 model units, 48 pixels on screen.
        setViewPoint(viewPoint.x, viewPoint.y + mwe.getUnitsToScroll() * 16.0 / zoom);
        updateView();
    }
}
