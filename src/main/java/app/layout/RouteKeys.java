package app.layout;

/**
 * Data provider keys of edge routing.
 */
public class RouteKeys {
    /** Per edge, the PortOffset array of its labels with fixed offsets. */
    public static final Object PORT_OFFSET_KEY = "app.layout.RouteKeys.PORT_OFFSET_KEY";
}
