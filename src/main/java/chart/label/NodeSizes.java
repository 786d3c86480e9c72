package chart.label;

/**
 * Extra space a node takes beyond its box, on the left and on the right.
 */
public class NodeSizes {
    public double left;
    public double right;
}
