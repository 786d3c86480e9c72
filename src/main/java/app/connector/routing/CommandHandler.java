/*
 * Commands are numbered by a byte, and each command's context is taken from the triggering event.
 */
package app.connector.routing;

import java.awt.event.ActionEvent;

/** Runs the numbered commands of the view. */
interface CommandHandler {
    void execute(byte command, Object context);

    /** @return the context a command takes from the event */
    Object contextOf(ActionEvent event);
}
