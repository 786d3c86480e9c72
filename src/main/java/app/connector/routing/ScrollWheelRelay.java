package app.connector.routing;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
    Forwards mouse wheel events to its owner.
*/
class ScrollWheelRelay implements MouseWheelListener {
    private final ScrollView owner;

    /** The constructor. */
    ScrollWheelRelay( ScrollView owner ) {
        this.owner = owner;
    }

    /** Relays the mouseWheelMoved calls to the owner. */
    public void mouseWheelMoved( MouseWheelEvent mwe ) {
        // The event is passed on unchanged and is not consumed here.
        owner.mouseWheelMoved(mwe);
    }
}
