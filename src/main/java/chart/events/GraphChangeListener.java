package chart.events;

/** Listener for changes of a graph's structure. */
public interface GraphChangeListener {
}
