/*
 * Bundles one candidate label placement as immutable fields: the box, the parameter that produces
 * it, the label target and whether the place is fixed.
 */
package chart.label;

import app.geom.LabelBox;

/**
 * One candidate place of a label: its box, the parameter giving that box, its target, and
 * whether the place is fixed.
 */
final class LabelItem {
    final LabelBox box;
    final Object parameter;
    final LabelTarget target;
    final boolean fixed;

    LabelItem(LabelBox box, Object parameter, LabelTarget target, boolean fixed) {
        this.box = box;
        this.parameter = parameter;
        this.target = target;
        this.fixed = fixed;
    }
}
