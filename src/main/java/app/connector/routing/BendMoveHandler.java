/*
 * Limits where a dragged bend may go, keeping it on the horizontal line through its anchor.
 */
package app.connector.routing;

import java.awt.geom.Point2D;

class BendMoveHandler extends MoveConstraint {
    private final BendEditor owner;
    boolean flipped;

    BendMoveHandler(BendEditor owner, double distance, OverlayPainter painter) {
        super(distance, painter);
        this.owner = owner;
    }

    public boolean isMoveAllowed(app.geom.Point a, app.geom.Point b, byte flags) {
        // A move is allowed only after adjustBendFlags has seen flag bit 2 clear, and only to a
        // point on the anchor's row that is off the anchor's column.
        if (!flipped) return false;
        if ((b.x == owner.getAnchor().x) || (b.y != owner.getAnchor().y)) return false;
        return true;
    }

    // Pins the bend to the anchor's y coordinate and sets flag bit 2
    public byte adjustBendFlags(app.geom.Point mouse, Point2D.Double a, byte flags) {
        // Records whether bit 2 was clear before the return value sets it.
        flipped = (flags & 2) == 0;
        a.y = owner.getAnchor().y;
        return (byte)(2 | flags);
    }
}
