package app.connector.routing;

import java.beans.PropertyChangeEvent;

/** A property change event fired by a graph model for one of its items. */
public class ModelChangeEvent extends PropertyChangeEvent {

    private Object item;

    /**
        Constructor. The model is used as the event source.
    */
    public ModelChangeEvent(Diagram model, Object item, String propertyName, Object oldData, Object newData) {
        // The model becomes the event source, which getModel casts back. The item is kept in its
        // own field because PropertyChangeEvent has no slot for it.
        super(model, propertyName, oldData, newData);
        this.item = item;
    }

    /** @return the model that fired this event */
    public Diagram getModel() {
        return (Diagram)getSource();
    }

    /** @return a reference to the item that changed */
    public Object getItem() {
        return item;
    }

    /** @return the name of the changed property */
    public String getPropertyName() {
        return super.getPropertyName();
    }
}
