/*
 * Snaps a dragged bend through the outer BendEditMode, passing a drag direction measured from the
 * bend's initial coordinates. snap moves the point; isSnapped tests whether a point already sits
 * where snapping would put it.
 */
package app.connector.routing;

import app.geom.Point;

import java.awt.geom.Point2D;

class BendDragHandler extends SnapRule
{
	private final Point initialCoordinates;

	private final BendInfo bendInfo;

	private final BendEditMode outter;

	BendDragHandler ( final BendEditMode outter, final double snapDistance,
	                  final SnapTarget snapConstraint,
	                  final Point initialCoordinates, final BendInfo bendInfo )
	{
		super ( snapDistance, snapConstraint );

		this.outter = outter;

		this.initialCoordinates = initialCoordinates;
		this.bendInfo = bendInfo;
	}

	public byte snap ( final Point src, final Point2D.Double dst, final byte codedBits )
	{
		final double dx = dst.x - this.initialCoordinates.x;
		final double dy = dst.y - this.initialCoordinates.y;
		// Dividing the snap radius by the zoom keeps it constant on screen: a radius of 10 at zoom
		// 2 becomes 5 model units.
		final Point np = BendEditMode.snapPoint ( this.outter, dst.x, dst.y,
		                                               BendEditMode.getSnapRadius ( this.outter ) / this.outter.view.getZoom (),
		                                               this.outter.grid, this.bendInfo.getDirection ( dx, dy ) );
		byte ret = 0;

		// Only a point that actually moved overwrites dst and yields 3; otherwise dst keeps its
		// value and 0 is returned.
		if ((dst.x != np.x) || (dst.y != np.y))
		{
			ret = 3;

			dst.x = np.x;
			dst.y = np.y;
		}

		return (ret);
	}

	public boolean isSnapped ( final Point initialMouse,
	                             final Point nearestPoint, final byte codedBits )
	{
		final double dx = nearestPoint.x - this.initialCoordinates.x;
		final double dy = nearestPoint.y - this.initialCoordinates.y;

		// A point counts as snapped when snapping it again gives an equal point.
		return (BendEditMode.snapPoint ( this.outter,
		                                 nearestPoint.x, nearestPoint.y,
		                                 BendEditMode.getSnapRadius ( this.outter ) / this.outter.view.getZoom (),
		                                 this.outter.grid, this.bendInfo.getDirection ( dx, dy ) ).equals ( nearestPoint ));
	}
}
