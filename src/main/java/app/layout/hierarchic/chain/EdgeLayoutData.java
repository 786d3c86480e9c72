package app.layout.hierarchic.chain;

/**
 * Layout data of one edge.
 */
interface EdgeLayoutData {
    chart.label.PortConstraint getSourcePortConstraint();

    chart.label.PortConstraint getTargetPortConstraint();

    double weight();
}
