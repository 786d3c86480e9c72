/*
 * When a drag ends, clears the outer source's dragged edge, but only while that edge is still this
 * listener's target, so an edge recorded by a newer drag is left in place.
 */
package app.connector.routing;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndListener extends DragSourceAdapter
{
	private final EdgeView target;

	private final EdgeDragSource outter;

	DragEndListener ( final EdgeDragSource outter, final EdgeView target )
	{
		super();

		this.outter = outter;
		this.target = target;
	}

	public void dragDropEnd ( final DragSourceDropEvent dsde )
	{
		if ( EdgeDragSource.getDraggedEdge ( this.outter ) == this.target )
		{
			EdgeDragSource.setDraggedEdge ( this.outter, null );
			EdgeDragSource.setDraggedEdge ( this.outter, null );
		}
	}
}
