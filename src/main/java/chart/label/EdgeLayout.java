package chart.label;

/** The layout of an edge as a layout provider hands it out. */
public interface EdgeLayout {
}
