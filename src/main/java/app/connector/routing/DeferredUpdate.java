/*
 * Undo record that switches an edge view off on undo and, on redo, back to the enabled flag
 * captured at construction.
 */
package app.connector.routing;

final class DeferredUpdate implements Undoable
{
	private final EdgeView owner;

	private final boolean enabled;

	/**
	 * Creates a new instance.
	 */
	DeferredUpdate ( final EdgeView owner, final boolean enabled )
	{
		super();

		this.owner = owner;
		this.enabled = enabled;
	}

	public void runUndo ()
	{
		this.owner.setEnabled ( false );
	}

	public void runRedo ()
	{
		this.owner.setEnabled ( this.enabled );
	}
}
