/*
 * Runs three separate demonstrations and prints each result. First, a label placer turns its
 * default parameter into a label box beside a 30 by 30 node, then turns that box back into a
 * point. Second, a connector configuration and a node realizer configuration are each registered
 * under a name, then attached or applied to a new realizer so that their listeners print. Third, a
 * small view graph has its overlapping nodes spread by one layout and its edges routed by another.
 */
import app.connector.routing.ClassRefs;
import app.connector.routing.ConfigListener;
import app.connector.routing.ConfigurableNodeRealizer;
import app.connector.routing.ConnectorRegistry;
import app.connector.routing.RealizerConfigs;
import app.connector.routing.ShapePainter;
import app.connector.routing.AttachHandler;
import app.geom.ChartScale;
import app.geom.LabelBox;
import chart.label.LabelPlacer;
import chart.label.LayoutContext;
import app.connector.routing.LayoutViewGraph;
import app.layout.PolylineEdgeRouter;
import app.layout.ShuffleLayout;
import e.K.Node;
import e.K.b;

import java.util.Map;

/**
 * A short run through the library's public classes.
 */
public class Example {
    public static void main(String[] args) {
        // Free label model: the default parameter to a label box beside a node, and back.
        LabelPlacer placer = new LabelPlacer();
        LayoutContext node = new LayoutContext(100.0, 50.0, 30.0, 30.0);
        Object parameter = placer.defaultPosition();
        LabelBox box = placer.computeLabelPosition(new ChartScale(40.0, 10.0), node, parameter);
        System.out.println("LabelPlacer: " + parameter + " -> " + box + " -> " + placer.boundsToPoint(box, node));

        // Connector and node realizer configurations: registered, attached and applied.
        ConnectorRegistry connectors = ClassRefs.getConnectorRegistry();
        Map attributes = connectors.createDefaultAttributes();
        AttachHandler attachHandler = r -> System.out.println("Connector attached");
        // Attribute maps are keyed by the handler's interface class, so getAttribute below finds
        // the handler by AttachHandler.class.
        attributes.put(AttachHandler.class, attachHandler);
        connectors.registerConnector("orthogonal", attributes);
        // Attaching runs the registered AttachHandler, which prints its line here.
        connectors.attachConnector(new ClassRefs(), "orthogonal");
        System.out.println("Connectors: " + connectors.getConnectorNames() + ", attach handler registered: "
                + (connectors.getAttribute("orthogonal", AttachHandler.class) == attachHandler));
        RealizerConfigs configs = ConfigurableNodeRealizer.getRealizerConfigs();
        Map config = configs.newConfigMap();
        // The cast gives the lambda its target type, since Map.put takes a plain Object.
        config.put(ConfigListener.class, (ConfigListener) r -> System.out.println("Node configuration applied"));
        config.put(ShapePainter.class, new ShapePainter() {
            public String toString() {
                return "round painter";
            }
        });
        configs.registerConfig("round", config);
        System.out.println("Shape painter: " + configs.getConfigValue("round", ShapePainter.class));
        // Applying the configuration calls the ConfigListener registered above.
        configs.applyConfig(new ConfigurableNodeRealizer(), "round");
        System.out.println("Node configurations: " + configs.getConfigNames());

        // Layout modules: overlapping nodes moved apart, then the edges routed orthogonally.
        LayoutViewGraph graph = new LayoutViewGraph();
        Node[] nodes = {graph.createNode(0, 0, 40, 30), graph.createNode(20, 10, 40, 30),
                graph.createNode(10, 20, 40, 30), graph.createNode(150, 120, 40, 30)};
        b[] edges = {graph.createEdge(nodes[0], nodes[1]), graph.createEdge(nodes[2], nodes[3])};
        new ShuffleLayout().start(graph);
        for (int i = 0; i < nodes.length; i++) {
            System.out.println("ShuffleLayout: node " + i + " at (" + nodes[i].x + ", " + nodes[i].y + ")");
        }
        // Routing runs after ShuffleLayout, so the routes start from the moved node positions.
        new PolylineEdgeRouter().start(graph);
        for (int i = 0; i < edges.length; i++) {
            System.out.println("PolylineEdgeRouter: edge " + i + " bends " + edges[i].bends);
        }
    }
}
