/*
 * Drags an edge label box along its edge. updateState records the start position, the box, the
 * starting segment and an optional preview. On each step, layoutStep picks a snap result: a
 * self-loop with one path snaps to its target node, and any other edge snaps onto the edge or an
 * intersection. It then moves the box to the computed location when that is far enough from the
 * box's center, and stores the chosen segment in the drag data. resetState and release clear this
 * state, and the static accessors expose it to the rest of the package.
 */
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
	private DragPreview preview;
	private LabelBox labelBox;
	private Segment startSegment;
	private Segment lastSegment;
	private Point pivot;
	private double startX;
	private double startY;

	EdgeRealizer ( final LayoutContext layoutContext )
	{
		super();

		this.layoutContext = layoutContext;
	}

	public void updateState ( final DragState state )
	{
		this.startX = state.getStartX ();
		this.startY = state.getStartY ();
		final EdgeDragData data = (EdgeDragData) state.getData ();
		this.labelBox = data.getBox ();
		this.pivot = this.labelBox.getCenter ();
		final Object sn = data.getStartSegment ();
		// A start segment that is not a Segment, including null, falls back to the layout
		// context's default segment.
		this.startSegment = (sn instanceof Segment) ? (Segment) sn :
		                   (Segment) this.layoutContext.getDefaultSegment ();

		// lastSegment starts at the start segment and is then updated on every step that stores a
		// segment.
		this.lastSegment = this.startSegment;

		final DragContext context = state.getContext ();

		if ( context.hasPreview () )
		{
			this.preview = context.getPreview ();

			this.preview.setHandles ( context.handles );
			this.preview.start ( new Point (
					                              this.startX, this.startY ), (EdgeDragData) state.getData () );

			// In legacy mode the preview is started but the field is still cleared below, so
			// layoutStep never calls its update.
			if ( !Port.legacyMode )
				return;
		}

		this.preview = null;
	}

	public void layoutStep ( final DragState state )
	{
		final boolean legacy = Port.legacyMode;
		final DragStep helper = new DragStep ( this, state );

		if ( state.isMoved () )
		{
			final EdgeDragData data = (EdgeDragData) state.getData ();
			// A self-loop drawn with exactly one path snaps to its target node; every other edge
			// uses the edge and intersection search.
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
			// Move tolerance: 0.1 at zoom 0.5 and at zoom 1, but 0.05 at zoom 2, so it shrinks
			// only when zoomed in.
			final double z = zoom < 1.0 ? 0.1 : 0.1 / zoom;

			// Written as a negated comparison, so a NaN distance also takes this early exit and
			// leaves the box where it is.
			if ( !(Point.distance ( box.getCenter (), corner ) > z) )
			{
				this.lastSegment = helper.segment;
				helper.data.setSegment ( helper.segment );
				return;
			}

			final EdgeView edge = helper.data.getEdgeView ();

			// The box is moved first so that the nearest-segment search runs against the box's new
			// position.
			helper.box.moveTo ( corner );

			helper.segment = (Segment) helper.context.findNearestSegment ( helper.box, edge,
			                                             edge.getSourcePort (), edge.getTargetPort () );

			// Outside legacy mode a moved drag returns here; only legacy mode and steps without
			// movement reach the preview update below.
			if ( !legacy )
			{
				this.lastSegment = helper.segment;
				helper.data.setSegment ( helper.segment );
				return;
			}
		}

		if ( this.preview != null )
		{
			this.preview.update ();
		}

		helper.restoreSegment ();
		this.lastSegment = helper.segment;
		helper.data.setSegment ( helper.segment );
	}

	private boolean hasSingleCandidate ( final Edge edge )
	{
		final EdgeView view = ((Diagram) edge.getGraph ()).getEdgeView ( edge );

		// True only for a self-loop whose view has exactly one path.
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

	/**
	 * Leaves startX, startY, pivot and layoutContext in place; only release also drops the layout
	 * context.
	 */
	private void clearState ()
	{
		this.preview = null;
		this.labelBox = null;
		this.startSegment = null;
		this.lastSegment = null;
	}

	private SnapResult snapToNode ( final DragStep helper )
	{
		final double max = helper.getSnapDistance ();
		final LayoutContext ctx = helper.context;
		final LabelBox point = helper.box;
		final EdgeView edge = helper.data.getEdgeView ();
		final Segment sn = ctx.findSegment ( point, edge,
		                                              this.startSegment, (byte) 0 );
		final Point snapPoint = edge.getTarget ().getLocation ();

		// Snaps only strictly inside the snap distance: with a distance of 5, a center 3 units
		// from the target node snaps, and one 5 units away does not.
		if ( Point.distance ( point.getCenter (), snapPoint ) < max )
		{
			final BoundingBox bounds = new BoundingBox ();

			bounds.add ( snapPoint );
			bounds.add ( helper.extent );

			return new SnapResult ( sn, snapPoint, bounds );
		}

		return null;
	}

	private SnapResult snapToEdge ( final DragStep helper )
	{
		final boolean legacy = Port.legacyMode;
		final double max = helper.getSnapDistance ();
		final LayoutContext ctx = helper.context;
		final Segment startSegment = helper.startSegment;
		final LabelBox point = helper.box;
		final EdgeDragData data = helper.data;
		final EdgeView edge = data.getEdgeView ();
		final Port sp = edge.getSourcePort ();
		final Port tp = edge.getTargetPort ();
		final Segment sn = ctx.findSegment ( point, edge, startSegment, (byte) 0 );
		// snapPoint is the center of the box projected onto segment sn, and it serves as the
		// reference for every distance below.
		final Point snapPoint = ctx.project ( point.copy (), edge, sp, tp, sn ).getCenter ();
		final Line line = sn.getLine ();
		BoundingBox nearestBp = null;

		if ( line != null )
		{
			final Point sbp = line.getStart (), tbp = line.getEnd ();

			// nearestBp spans the segment's line plus the helper's extent; it stays null when the
			// segment has no line, and then no intersection can be chosen.
			nearestBp = new BoundingBox (
					sbp.getX (), sbp.getY (), tbp.getX (), tbp.getY () );
			nearestBp.add ( helper.extent );
		}

		if ( Point.distance ( point.getCenter (), snapPoint ) < max )
		{
			final IntersectionQuery query = new IntersectionQuery ();

			query.setSegment ( sn );
			query.setContext ( ctx );
			query.setBox ( point );
			query.setOptions ( data.getOptions () );

			final EdgeList intersectingEdges = ctx.findIntersections ( query, edge,
			                                                             sp, tp );
			SegmentIntersection nearestSI = null;
			// Intersections must lie closer than half the snap distance, for example under 5 for a
			// distance of 10. Each accepted candidate then lowers this bound, so the closest one
			// is kept.
			double currentDistance = max * 0.5;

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

						// Legacy mode leaves the labeled block at the first intersection, skipping
						// the intersection result and returning the plain edge snap.
						if ( legacy )
							break search;

						if ( (nearestBp != null) &&
						     isSameSegment ( sn, si.getSegment (), segmentCount ) )
						{
							// The bounds grow by every intersection on the same segment, not only
							// by the one finally chosen.
							nearestBp.add ( intP );

							final double d =
									Point.distance ( intP, snapPoint );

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

			return (new SnapResult ( sn, snapPoint, nearestBp ));
		}

		return (null);
	}

	/**
	 * Compares two segments by owner and index; negative indices count back
	 * from the given segment count.
	 */
	private static boolean isSameSegment ( Object o1, Object o2, final int segmentCount )
	{
		final Segment first = (Segment) o1;
		int firstIndex = first.getIndex ();

		if ( firstIndex < 0 )
			firstIndex += segmentCount;

		final Segment second = (Segment) o2;
		int secondIndex = second.getIndex ();

		if ( secondIndex < 0 )
			secondIndex += segmentCount;

		return ((firstIndex == secondIndex) && (first.getOwner () == second.getOwner ()));
	}

	static double getStartX ( final EdgeRealizer instance )
	{
		return (instance.startX);
	}

	static double getStartY ( final EdgeRealizer instance )
	{
		return (instance.startY);
	}

	static Point getPivot ( final EdgeRealizer instance )
	{
		return (instance.pivot);
	}

	static LayoutContext getLayoutContext ( final EdgeRealizer instance )
	{
		return (instance.layoutContext);
	}

	static Segment getLastSegment ( final EdgeRealizer instance )
	{
		return (instance.lastSegment);
	}

	static Segment getStartSegment ( final EdgeRealizer instance )
	{
		return (instance.startSegment);
	}

	static DragPreview getPreview ( final EdgeRealizer instance )
	{
		return (instance.preview);
	}

	static LabelBox getLabelBox ( final EdgeRealizer instance )
	{
		return (instance.labelBox);
	}
}
