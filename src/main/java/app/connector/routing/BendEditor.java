/*
 * A BendMover used for editing, holding the same fixed anchor point.
 */
package app.connector.routing;

import app.geom.Point;

/** Edits a bend around an anchor point. */
class BendEditor extends BendMover {
    BendEditor(Point anchor) {
        super(anchor);
    }
}
