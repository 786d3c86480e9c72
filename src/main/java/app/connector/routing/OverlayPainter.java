/*
 * Draws transient marks over the view during an edit and reports the area those marks cover.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Paints over the view while an edit runs; its bounds cover what it paints. */
interface OverlayPainter {
    void paint(Graphics2D g2d);

    Rectangle getBounds();
}
