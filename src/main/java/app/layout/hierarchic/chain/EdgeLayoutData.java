package app.layout.hierarchic.chain;

import chart.label.PortConstraint;

/**
 * Layout data of one edge: its port constraints and weight.
 */
interface EdgeLayoutData {
    PortConstraint getSourcePortConstraint();

    PortConstraint getTargetPortConstraint();

    double weight();
}
