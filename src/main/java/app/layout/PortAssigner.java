/*
 * Builds label layouts for edges of a layout graph and adds them to it. createLabel reads the
 * current layouts of the edge and its end nodes to turn a box into a model parameter; addLabel
 * then attaches the result.
 */
package app.layout;

import app.geom.LabelBox;
import app.graph.Edge;
import chart.label.LayoutGraph;

/**
 * Creates label layouts of the edges of a layout graph and adds them to it.
 */
public class PortAssigner {
    private final LayoutGraph graph;

    public PortAssigner(LayoutGraph graph) {
        this.graph = graph;
    }

    /** A label layout with the box and model given, its parameter taken from the edge's current layout. */
    public Port createLabel(Edge edge, LabelBox box, EdgeLabelModel model, Object hint) {
        // The parameter is computed once from the layouts as they are now; later moves of the
        // nodes do not change it.
        Object parameter = model.createParameter(box, graph.getEdgeLayout(edge), graph.getNodeLayout(edge.source()), graph.getNodeLayout(edge.target()));
        return new Port(new EdgeLabel(box), model, parameter, hint);
    }

    /** Adds the label layout as the edge's last. */
    public void addLabel(Edge edge, Port label) {
        // The port is attached to the graph by reference, so later setParameter calls on it are
        // seen there.
        graph.addLabelLayout(edge, label);
    }
}
