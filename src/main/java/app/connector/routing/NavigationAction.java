package app.connector.routing;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.Timer;

/** An AbstractAction which allows for continuous navigation */
class NavigationAction extends AbstractAction {
    /**
     * Direction codes are 1 up, 4 right and 8 left. Any other value is treated as down.
     */
    private final byte direction;
    final Timer repeatTimer;
    private final NavigationControl owner;

    /** Creates a navigation action for the given direction. */
    public NavigationAction( NavigationControl owner, byte direction, Icon icon ) {
        super();
        boolean abort = Flags.abort;

        this.owner = owner;
        this.direction = direction;
        if( icon != null )
            putValue(SMALL_ICON, icon);
        // the cases fall through only while abort is set
        switch( direction ) {
            case 1: {
                putValue(SHORT_DESCRIPTION, "Navigate Up");
                if( !abort ) break;
            }
            case 4: {
                putValue(SHORT_DESCRIPTION, "Navigate Right");
                if( !abort ) break;
            }
            // The default case comes before case 8, so an unknown code still gets the down
            // description and the down step.
            default: {
                putValue(SHORT_DESCRIPTION, "Navigate Down");
                if( !abort ) break;
            }
            case 8: {
                putValue(SHORT_DESCRIPTION, "Navigate Left");
                break;
            }
        }
        repeatTimer = new Timer(30, this); // about 33 steps per second
        repeatTimer.setRepeats(true);
        // The timer calls actionPerformed with this action as listener. It waits 300 ms before the
        // first repeat, then steps every 30 ms.
        repeatTimer.setInitialDelay(300);
    }

    /** Scrolls the owner's view one step in this action's direction. */
    public void actionPerformed( ActionEvent ae ) {
        boolean abort = Flags.abort;
        // The view point is read once, before the step is added.
        Point2D offset = owner.view.getViewPoint();

        double dx;
        double dy;
        double delta = owner.getScrollStep();
        // the cases fall through only while abort is set
        switch( direction ) {
            case 1: {
                dx = 0.0;
                dy = -delta;
                if( !abort ) break;
            }
            case 4: {
                dx = delta;
                dy = 0.0;
                if( !abort ) break;
            }
            default: {
                dx = 0.0;
                dy = delta;
                if( !abort ) break;
            }
            case 8: {
                dx = -delta;
                dy = 0.0;
                break;
            }
        }

        // With zoom adjustment on, the step is divided by the zoom. A step of 20 at zoom 2.0 moves
        // the view point by 10.
        if( NavigationControl.isZoomAdjusted(owner) ) {
            dx /= this.owner.view.getZoom();
            dy /= this.owner.view.getZoom();
        }

        this.owner.view.setViewPoint(offset.getX() + dx, offset.getY() + dy);
        this.owner.view.updateView();
    }

    /** @return a constant representing the navigation target direction */
    public byte getDirection() {
        return direction;
    }

    /** @return the timer used */
    public Timer getTimer() {
        return repeatTimer;
    }
}
