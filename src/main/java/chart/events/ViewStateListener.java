package chart.events;

/** Listener for changes of a view's state. */
public interface ViewStateListener {
}
