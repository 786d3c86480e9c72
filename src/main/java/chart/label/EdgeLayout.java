/*
 * Stores an edge's end points as offsets from its end nodes' centres, both starting at (0, 0),
 * plus its absolute bends.
 */
package chart.label;

import app.geom.Point;
import app.graph.EdgeList;

/**
 * The layout of an edge: its end points relative to the centres of its end nodes, and its bend
 * points.
 */
public class EdgeLayout {
    Point sourceRel = new Point(0.0, 0.0);
    Point targetRel = new Point(0.0, 0.0);
    final EdgeList bends = new EdgeList();
}
