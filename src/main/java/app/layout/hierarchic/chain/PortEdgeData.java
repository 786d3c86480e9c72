/*
 * Edge layout data that can also be marked reversed and can return a variant bound to a port
 * constraint.
 */
package app.layout.hierarchic.chain;

import chart.label.PortConstraint;

interface PortEdgeData extends EdgeLayoutData {
    void setReversed(boolean reversed);

    EdgeLayoutData withPort(boolean value, PortConstraint constraint);
}
