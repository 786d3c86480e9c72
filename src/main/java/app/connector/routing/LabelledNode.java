/*
 * Graph node that can carry a label shape, which it attaches to itself. The label is copied when
 * the node is recreated in another Diagram, and its text is used as the node's string form.
 */
package app.connector.routing;

class LabelledNode extends app.graph.Node {
    NodeShape label;

    protected LabelledNode(Diagram diagram, NodeShape label) {
        super(diagram);
        // A null label leaves the field null and attaches nothing.
        if (label != null) {
            this.label = label;
            label.attach(this);
        }
    }

    public Diagram getDiagram() {
        return (Diagram)getGraph();
    }

    /**
     * A Diagram target gets a node with its own copy of the label, if there is one.
     */
    public app.graph.Node createNodeFor(app.graph.Graph diagram) {
        if (diagram instanceof Diagram) {
            return ((Diagram)diagram).createNode(label != null ? label.copy() : null);
        }

        return super.createNodeFor(diagram);
    }

    public String toString() {
        // The label text is used only when the label has at least one label and its text is
        // non-null and non-empty. In every other case the base representation is returned.
        if (label != null && label.getLabelCount() > 0) {
            String labelText = label.getLabelText();
            if (labelText != null && labelText.length() > 0)
                return labelText;
        }
        return super.toString();
    }
}
