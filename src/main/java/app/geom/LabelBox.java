/*
 * Describes a turned label box by its lower-left anchor, its size and its up vector, and finds its
 * centre from these. moveTo is the only change: it shifts the anchor so the centre lands on a
 * point, keeping size and turn.
 */
package app.geom;

/**
 * A box of width and height turned so that its up vector points from its lower side to its upper
 * side. The anchor is its lower-left corner; the width runs along (-upY, upX).
 */
public class LabelBox {
    private double anchorX;
    private double anchorY;
    private final double width;
    private final double height;
    /**
     * Width and height are applied as multiples of the up vector and its quarter turn, so they
     * come out as true distances only when the vector has length 1.
     */
    private final double upX;
    private final double upY;

    public LabelBox(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
    }

    public LabelBox(LabelBox box) {
        this(box.anchorX, box.anchorY, box.width, box.height, box.upX, box.upY);
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    public Point getCenter() {
        // The centre is the anchor plus half the height along up and half the width along (-upY,
        // upX): anchor (0,0), up (0,-1), width 10, height 4 gives (5, -2).
        return new Point(anchorX + 0.5 * (upX * height - upY * width), anchorY + 0.5 * (upY * height + upX * width));
    }

    public LabelBox copy() {
        return new LabelBox(this);
    }

    /**
     * Moves the box, keeping its size and turn, so that its centre lies on the given point.
     */
    public void moveTo(Point center) {
        Point c = getCenter();
        // Shifting by the difference between the wanted and the present centre moves every corner
        // by the same amount.
        anchorX += center.x - c.x;
        anchorY += center.y - c.y;
    }

    public String toString() {
        return "LabelBox[anchor " + anchorX + ", " + anchorY + ", size " + width + " x " + height + ", up " + upX + ", " + upY + "]";
    }
}
