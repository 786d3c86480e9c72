package app.connector.routing;

import app.graph.Edge;
import app.graph.EdgeIterator;
import app.graph.EdgeList;
import app.geom.LabelBox;
import app.geom.Line;
import app.geom.Point;
import app.connector.search.IntersectionQuery;
import app.connector.search.SegmentIntersection;

class EdgeRealizer implements DragHandler
{
	private LayoutContext layoutContext;
	private DragPreview edgeHolder;
	private LabelBox edgeCoords;
	private Segment currentNode;
	private Segment lastNode;
	private Point pivot;
	private double threshold;
	private double scale;

	EdgeRealizer ( final LayoutContext layoutContext )
	{
		super();

		this.layoutContext = layoutContext;
	}

	public void updateState ( final DragState state )
	{
		// Stores the drag start X and Y as given by the state.
		this.threshold = state.getStartX ();
		this.scale = state.getStartY ();
		final EdgeDragData data = (EdgeDragData) state.getData ();
		this.edgeCoords = data.getBox ();
		this.pivot = this.edgeCoords.getCenter ();
		final Object sn = data.getStartSegment ();
		// Falls back to the context's default segment when the drag data carries no Segment.
		this.currentNode = (sn instanceof Segment) ? (Segment) sn :
		                   (Segment) this.layoutContext.getDefaultSegment ();

		this.lastNode = this.currentNode;

		final DragContext hds = state.getContext ();

		if ( hds.hasPreview () )
		{
			this.edgeHolder = hds.getPreview ();

			this.edgeHolder.setHandles ( hds.handles );
			this.edgeHolder.start ( new Point (
					                              this.threshold, this.scale ), (EdgeDragData) state.getData () );

			// In legacy mode the preview is started but the field is cleared, so layoutStep never
			// updates it.
			if ( !Port.legacyMode )
				return;
		}

		this.edgeHolder = null;
	}

	public void layoutStep ( final DragState state )
	{
		final boolean legacy = Port.legacyMode;
		final DragStep helper = new DragStep ( this, state );

		if ( state.isMoved () )
		{
			final EdgeDragData data = (EdgeDragData) state.getData ();
			// A self-loop with a single path snaps to its target node. All other edges snap along
			// their segments.
			final SnapResult si = hasSingleCandidate ( data.getEdge () ) ?
			                            snapToNode ( helper ) :
			                            snapToEdge ( helper );
			final EdgeList path = new EdgeList ();

			if ( si == null )
			{
				helper.restoreSegment ();

				if ( legacy && si != null )
				{
					path.add ( si );
					helper.segment = si.getSegment ();
				}
			}
			else
			{
				path.add ( si );
				helper.segment = si.getSegment ();
			}

			final Point corner = helper.getLocation ( path );
			final LabelBox box = helper.getBox ();
			final double zoom = helper.getZoom ();
			// Tolerance in model units: 0.1 when zoom is below 1, otherwise 0.1 / zoom (zoom 2
			// gives 0.05).
			final double z = zoom < 1.0 ? 0.1 : 0.1 / zoom;

			// The negated test also takes this branch when the distance is NaN. The segment is
			// kept without moving the box.
			if ( !(Point.distance ( box.getCenter (), corner ) > z) )
			{
				this.lastNode = helper.segment;
				helper.data.setSegment ( helper.segment );
				return;
			}

			final EdgeView edge = helper.data.getEdgeView ();

			helper.box.moveTo ( corner );

			helper.segment = (Segment) helper.context.findNearestSegment ( helper.box, edge,
			                                             edge.getSourcePort (), edge.getTargetPort () );

			// Outside legacy mode the nearest-segment result is final, and the preview and restore
			// steps below are skipped.
			if ( !legacy )
			{
				this.lastNode = helper.segment;
				helper.data.setSegment ( helper.segment );
				return;
			}
		}

		if ( this.edgeHolder != null )
		{
			this.edgeHolder.update ();
		}

		helper.restoreSegment ();
		this.lastNode = helper.segment;
		helper.data.setSegment ( helper.segment );
	}

	private boolean hasSingleCandidate ( final Edge edge )
	{
		final EdgeView view = ((Diagram) edge.getGraph ()).getEdgeView ( edge );

		return (edge.isSelfLoop () && (view.getPathCount () == 1));
	}

	public void resetState ( final DragState state )
	{
		this.clearState ();
	}

	public void release ()
	{
		this.clearState ();
		this.layoutContext = null;
	}

	private void clearState ()
	{
		this.edgeHolder = null;
		this.edgeCoords = null;
		this.currentNode = null;
		this.lastNode = null;
	}

	private SnapResult snapToNode ( final DragStep helper )
	{
		final double max = helper.getSnapDistance ();
		final LayoutContext ctx = helper.context;
		final LabelBox point = helper.box;
		final EdgeView edge = helper.data.getEdgeView ();
		final Segment sn = ctx.findSegment ( point, edge,
		                                              this.currentNode, (byte) 0 );
		final Point niP = edge.getTarget ().getLocation ();
		final double distance = Point.distance ( point.getCenter (), niP );

		// Snaps only within the snap distance. The bounds cover the node location plus the
		// helper's extent.
		if ( distance < max )
		{
			final BoundingBox bounds = new BoundingBox ();

			bounds.add ( niP );
			bounds.add ( helper.extent );

			return new SnapResult ( sn, niP, bounds );
		}

		return null;
	}

	private SnapResult snapToEdge ( final DragStep helper )
	{
		final boolean legacy = Port.legacyMode;
		final double max = helper.getSnapDistance ();
		final LayoutContext ctx = helper.context;
		final Segment currentNode = helper.startSegment;
		final LabelBox point = helper.box;
		final EdgeDragData data = helper.data;
		final EdgeView edge = data.getEdgeView ();
		final Port sp = edge.getSourcePort ();
		final Port tp = edge.getTargetPort ();
		final Segment sn = ctx.findSegment ( point, edge, currentNode, (byte) 0 );
		final Point niP = ctx.project ( point.copy (), edge, sp, tp, sn ).getCenter ();
		final Line eisp = sn.getLine ();
		BoundingBox nearestBp = null;

		if ( eisp != null )
		{
			final Point sbp = eisp.getStart (), tbp = eisp.getEnd ();

			nearestBp = new BoundingBox (
					sbp.getX (), sbp.getY (), tbp.getX (), tbp.getY () );
			nearestBp.add ( helper.extent );
		}

		final double distance = Point.distance ( point.getCenter (), niP );

		if ( distance < max )
		{
			final IntersectionQuery spc = new IntersectionQuery ();

			spc.setSegment ( sn );
			spc.setContext ( ctx );
			spc.setBox ( point );
			spc.setOptions ( data.getOptions () );

			final EdgeList intersectingEdges = ctx.findIntersections ( spc, edge,
			                                                             sp, tp );
			SegmentIntersection nearestSI = null;
			// Intersections must lie within half the snap distance of the projection. For example,
			// with max 10, one at distance 4 beats one at 4.5, and one at 6 is ignored.
			final double currentMax = max * 0.5;
			double currentDistance = currentMax;

			search:
			{
				if ( (intersectingEdges != null) &&
				     !intersectingEdges.isEmpty () )
				{
					final int segmentCount = edge.getBendCount () + 1;

					for ( EdgeIterator it = intersectingEdges.cursor (); it.valid (); it.next () )
					{
						final SegmentIntersection si = (SegmentIntersection) it.current ();
						final Point intP = si.getBox ().getCenter ();

						// Legacy mode ignores intersections and uses the plain projection onto sn.
						if ( legacy )
							break search;

						// Only intersections on the same segment as sn count, and only when that
						// segment has a line for the bounds.
						if ( (nearestBp != null) &&
						     isSameNode ( sn, si.getSegment (), segmentCount ) )
						{
							nearestBp.add ( intP );

							final double d =
									Point.distance ( intP, niP );

							if ( d < currentDistance )
							{
								nearestSI = si;
								currentDistance = d;
							}
						}
					}
				}

				if ( nearestSI != null )
				{
					return (new SnapResult (
							(Segment) nearestSI.getSegment (),
							nearestSI.getBox ().getCenter (),
							nearestBp ));
				}
			}

			return (new SnapResult ( sn, niP, nearestBp ));
		}

		return (null);
	}

	/**
	 * Compares two segments by owner and index; negative indices count back
	 * from the given segment count.
	 */
	private static boolean isSameNode ( Object o1, Object o2, final int id )
	{
		final Segment n1 = (Segment) o1;
		int n1g = n1.getIndex ();

		if ( n1g < 0 )
			n1g += id;

		final Segment n2 = (Segment) o2;
		int n2g = n2.getIndex ();

		if ( n2g < 0 )
			n2g += id;

		return ((n1g == n2g) && (n1.getOwner () == n2.getOwner ()));
	}

	/**
	 * Static accessors expose drag state to helper classes without adding instance getters.
	 */
	static double getThreshold ( final EdgeRealizer instance )
	{
		return (instance.threshold);
	}

	static double getScale ( final EdgeRealizer instance )
	{
		return (instance.scale);
	}

	static Point getPivot ( final EdgeRealizer instance )
	{
		return (instance.pivot);
	}

	static LayoutContext getLayoutContext ( final EdgeRealizer instance )
	{
		return (instance.layoutContext);
	}

	static Segment getLastNode ( final EdgeRealizer instance )
	{
		return (instance.lastNode);
	}

	static Segment getCurrentNode ( final EdgeRealizer instance )
	{
		return (instance.currentNode);
	}

	static DragPreview getEdgeHolder ( final EdgeRealizer instance )
	{
		return (instance.edgeHolder);
	}

	static LabelBox getEdgeCoords ( final EdgeRealizer instance )
	{
		return (instance.edgeCoords);
	}
}
