import app.geom.ChartScale;
import app.geom.LabelBox;
import chart.label.LabelPlacer;
import chart.label.LayoutContext;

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
    }
}
