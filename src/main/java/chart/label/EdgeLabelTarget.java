package chart.label;

/** A label of an edge to be placed. */
public interface EdgeLabelTarget extends LabelTarget {
}
