/*
 * Swing action that forwards each firing to its owning command handler as command 0, with the
 * context the handler derives from the event.
 */
package app.connector.routing;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionHandler extends AbstractAction {
    private final CommandHandler owner;

    ActionHandler(CommandHandler owner, String text) {
        super(text);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        owner.execute((byte)0, owner.contextOf(event));
    }
}
