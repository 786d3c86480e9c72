package app.connector.routing;

/**
 * Lets one listener object register for both graph changes and view state changes.
 */
interface ViewListener extends chart.events.GraphChangeListener, chart.events.ViewStateListener {
    //abstract union type
}
