/*
 * Answers layout queries about untyped nodes and edges: node boxes, edge layouts, the label
 * targets of each, and the overall bounds.
 */
package chart.label;

import java.awt.Rectangle;

/** Answers layout queries for the nodes and edges of a graph. */
public interface LayoutProvider {
    LayoutContext getNodeInfo(Object node);

    EdgeLayout getEdgeInfo(Object edge);

    LabelTarget[] getNodeArray(Object node);

    EdgeLabelTarget[] getEdgeArray(Object edge);

    /** @return the bounds of everything laid out */
    Rectangle computeBounds();
}
