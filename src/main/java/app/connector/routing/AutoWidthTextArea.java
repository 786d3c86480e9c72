/*
 * Reports a preferred width wide enough for the caret while the area is editable, so a layout that
 * uses preferred size keeps the caret in view; painting is skipped while the font's line height is
 * zero or less.
 */
package app.connector.routing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
    A JTextArea whose preferred width grows while editing
    so that the caret stays visible.
*/
class AutoWidthTextArea extends JTextArea {
    private final TextEditor owner;

    AutoWidthTextArea( TextEditor owner, String text ) {
        super(text);
        this.owner = owner;
    }

    public Dimension getPreferredSize() {
        Dimension ret = super.getPreferredSize();
        if( isEditable() ) {
            try {
                // If the caret offset cannot be mapped to view coordinates, the catch below keeps
                // the default size.
                Rectangle r = modelToView(getCaretPosition());
                if( r != null &&
                    ret != null &&
                    r.x + 3 > ret.width )
                {
                    // With the caret at x 120, width 1 and a default width of 100, the check 123 >
                    // 100 holds and the width becomes 124; a negative caret width counts as zero.
                    ret.width = r.x + Math.max(0, r.width) + 3;
                }
            } catch( BadLocationException ble ) {
                //ignore -> keep the default size
            }
        }
        return ret;
    }

    protected void paintComponent( Graphics g ) {
        if( g.getFontMetrics().getHeight() > 0 ) {
            super.paintComponent(g);
        }
    }
}
