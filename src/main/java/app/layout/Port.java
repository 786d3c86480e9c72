/*
 * Holds an edge label's layout: the label and model are fixed and the placing parameter can be
 * replaced.
 */
package app.layout;

/**
 * The layout of an edge label: the label, its model, the model parameter that places it and a
 * hint for the label placer.
 */
public class Port {
    private final EdgeLabel label;
    private final EdgeLabelModel model;
    /**
     * Changes only through setParameter.
     */
    private Object parameter;
    private final Object hint;

    public Port(EdgeLabel label, EdgeLabelModel model, Object parameter, Object hint) {
        this.label = label;
        this.model = model;
        this.parameter = parameter;
        this.hint = hint;
    }

    public EdgeLabel getLabel() {
        return label;
    }

    public EdgeLabelModel getModel() {
        return model;
    }

    public Object getParameter() {
        return parameter;
    }

    /**
     * The label's box is not updated here; the parameter only takes effect when the model reads
     * it.
     */
    public void setParameter(Object parameter) {
        this.parameter = parameter;
    }

    public Object getHint() {
        return hint;
    }
}
