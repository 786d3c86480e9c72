/*
 * One draw call places, scales and turns a shape at a point on a Graphics2D.
 */
package app.connector.routing;

import java.awt.Graphics2D;

/** Draws a shape at x, y with the given scale and rotation angle. */
interface ShapeRenderer {
    void draw(Graphics2D g, double x, double y, double scale, double angle);
}
