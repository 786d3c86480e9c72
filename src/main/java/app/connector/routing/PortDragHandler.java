/*
 * Grid snapping for port drags. While the outer grid mode is enabled, both coordinates are
 * snapped; otherwise dst and the bits pass through unchanged.
 */
package app.connector.routing;

import app.geom.Point;

import java.awt.geom.Point2D;

class PortDragHandler extends SnapRule
{
	private final GridMode outter;

	PortDragHandler ( final GridMode outter, final double snapDistance )
	{
		super ( snapDistance );

		this.outter = outter;
	}

	public byte snap ( final Point src, final Point2D.Double dst, final byte codedBits )
	{
		if ( this.outter.isGridEnabled () )
		{
			// The grid position comes from src, so whatever dst held before is replaced.
			final double sx = src.x;
			final double sy = src.y;

			double nx = this.outter.snapX ( sx );
			double ny = this.outter.snapY ( sy );

			dst.x = nx;
			dst.y = ny;

			return (3);
		}

		return (codedBits);
	}

	public boolean isSnapped ( final Point src, final Point dst, final byte codedBits )
	{
		return (this.outter.isGridEnabled ());
	}
}
