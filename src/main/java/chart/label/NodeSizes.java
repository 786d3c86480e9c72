/*
 * Holds four public extra extents around a node's box, all starting at zero.
 */
package chart.label;

/**
 * Extra space a node takes beyond its box, on the left and on the right, and below and above.
 */
public class NodeSizes {
    public double left;
    public double right;
    public double lower;
    public double upper;
}
