/*
 * Keeps a dragged bend on the vertical line through the outer mover's anchor by copying the
 * anchor's x into the target point.
 */
package app.connector.routing;

import app.geom.Point;

import java.awt.geom.Point2D;

class SnapBendHandler extends SnapRule
{
	boolean flagged;

	private final BendMover outter;

	SnapBendHandler ( final BendMover outter, final double snapDistance, final SnapTarget snapConstraint )
	{
		super ( snapDistance, snapConstraint );

		this.outter = outter;
	}

	public boolean isSnapped ( final Point src, final Point dst, final byte codedBits )
	{
		return (this.flagged && (dst.x == this.outter.getAnchor ().x) && (dst.y != this.outter.getAnchor ().y));
	}

	public byte snap ( final Point src, final Point2D.Double dst, final byte codedBits )
	{
		// flagged records whether bit 0 was clear on entry, and the result always sets that bit;
		// for example, bits 2 become 3.
		this.flagged = (codedBits & 1) == 0;
		dst.x = this.outter.getAnchor ().x;

		return ((byte) (codedBits | 1));
	}
}
