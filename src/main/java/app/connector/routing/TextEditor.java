/*
 * Wraps the AutoWidthTextArea made for the given text, passing itself to it.
 */
package app.connector.routing;

/** Edits a label text in its own text area. */
class TextEditor {
    final AutoWidthTextArea area;

    TextEditor(String text) {
        area = new AutoWidthTextArea(this, text);
    }
}
