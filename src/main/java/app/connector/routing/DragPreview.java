/*
 * Paints the overlay of a label drag. start stores the drag origin and data and repaints the view;
 * after that, paint and getBounds both read the box through corners. The box may be rotated, so it
 * is drawn as a closed four-point path rather than a rectangle. start must run before any
 * painting, because paint reads start and data.
 */
package app.connector.routing;

import app.geom.LabelBox;
import app.geom.Point;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * Shows a dragged label over the view: the outline of its box, a line from where the drag
 * started to the box centre and, when asked, a handle at each corner.
 */
class DragPreview implements OverlayPainter {
    private final ScrollView view;
    private boolean handles;
    private Point start;
    private EdgeDragData data;

    DragPreview(ScrollView view) {
        this.view = view;
    }

    void setHandles(boolean handles) {
        this.handles = handles;
    }

    void start(Point start, EdgeDragData data) {
        this.start = start;
        this.data = data;
        update();
    }

    /** Repaints the view with the box where it is now. */
    void update() {
        view.repaint();
    }

    public void paint(Graphics2D g2d) {
        Point[] c = corners(data.getBox());
        Path2D outline = new Path2D.Double();
        outline.moveTo(c[0].x, c[0].y);
        for (int i = 1; i < 4; i++) {
            outline.lineTo(c[i].x, c[i].y);
        }
        outline.closePath();
        g2d.draw(outline);
        Point centre = data.getBox().getCenter();
        g2d.draw(new Line2D.Double(start.x, start.y, centre.x, centre.y));
        for (int i = 0; handles && i < 4; i++) {
            g2d.fill(new Rectangle2D.Double(c[i].x - 2.0, c[i].y - 2.0, 4.0, 4.0));
        }
    }

    public Rectangle getBounds() {
        Point[] c = corners(data.getBox());
        Rectangle2D r = new Rectangle2D.Double(start.x, start.y, 0, 0);
        for (int i = 0; i < 4; i++) {
            r.add(c[i].x, c[i].y);
        }
        Rectangle bounds = r.getBounds();
        // Grows the bounds by 3 so that the 4 by 4 corner handles, which reach 2 past each corner,
        // stay inside the repainted area.
        bounds.grow(3, 3);
        return bounds;
    }

    /** @return the corners of the box in turn, from its anchor */
    static Point[] corners(LabelBox b) {
        // The up vector gives the height direction, and its perpendicular (-upY, upX) gives the
        // width direction. Example: anchor (0, 0), up (0, -1), width 40 and height 10 give the
        // corners (0, 0), (40, 0), (40, -10), (0, -10).
        double wx = -b.getUpY() * b.getWidth();
        double wy = b.getUpX() * b.getWidth();
        double hx = b.getUpX() * b.getHeight();
        double hy = b.getUpY() * b.getHeight();
        double x = b.getAnchorX();
        double y = b.getAnchorY();
        return new Point[] {new Point(x, y), new Point(x + wx, y + wy),
            new Point(x + wx + hx, y + wy + hy), new Point(x + hx, y + hy)};
    }
}
