/*
 * Two calls that take a change back and make it again.
 */
package app.connector.routing;

/** A change that can be taken back and made again. */
interface Undoable {
    void runUndo();

    void runRedo();
}
