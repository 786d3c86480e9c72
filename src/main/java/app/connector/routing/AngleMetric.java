/*
 * Measures where a node shape sits around a diagram's centre as a fraction of a full turn, counted
 * either counterclockwise or clockwise.
 */
package app.connector.routing;

final class AngleMetric extends NodeMetric {
    private double centerX = 0.0D;
    private double centerY = 0.0D;
    private final boolean clockwise;

    public AngleMetric() {
        this(false);
    }

    public AngleMetric(boolean flag) {
        super(null);
        clockwise = flag;
    }

    /**
     * Must run before getAngle, because until it does the centre stays at the origin. copy()
     * builds a new instance with the origin as centre, so it does not keep the captured centre.
     */
    public void captureCenter(Diagram diagram) {
        centerX = diagram.getBounds().getCenterX();
        centerY = diagram.getBounds().getCenterY();
    }

    // Angle around the diagram centre, offset by 3*PI/2 and scaled by 1/(2*PI)
    public double getAngle(NodeShape shape) {
        // atan2 yields values in [-PI, PI], so results fall in [0.25, 1.25] and are not wrapped
        // into [0, 1). For example, a shape straight right of the centre gives 1.5*PI/(2*PI) =
        // 0.75.
        if (!clockwise) {
            return (1.5 * Math.PI + Math.atan2(
                    shape.getY() - centerY, shape.getX() - centerX)) /
                    (2 * Math.PI);
        }
        return (1.5 * Math.PI - Math.atan2(
                shape.getY() - centerY, shape.getX() - centerX)) /
                        (2 * Math.PI);
    }

    public NodeMetric copy() {
        return new AngleMetric(clockwise);
    }
}
