/*
 * Painted with a Graphics2D inside the rectangle that getBounds reports.
 */
package app.connector.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Something painted into the view within its bounds. */
interface Drawable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
