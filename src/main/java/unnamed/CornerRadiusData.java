/*
 * Holds the four corner radii as mutable values, set together by the constructor or one at a time
 * by the setters; CornerRadiusHelper fills one from layout attributes and reads it back to build a
 * rounded clip path.
 */
package unnamed;

/** The radii of a view's four corners, clockwise from the top left (pixels). */
public class CornerRadiusData {

    private float topLeft;
    private float topRight;
    private float bottomRight;
    private float bottomLeft;

    /**
     * Arguments go clockwise from the top left, the order CornerRadiusHelper.buildPath reads them
     * in, each used for both the x and y radius of its corner.
     */
    public CornerRadiusData(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    public float getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(float topLeft) {
        this.topLeft = topLeft;
    }

    public float getTopRight() {
        return topRight;
    }

    public void setTopRight(float topRight) {
        this.topRight = topRight;
    }

    public float getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(float bottomRight) {
        this.bottomRight = bottomRight;
    }

    public float getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(float bottomLeft) {
        this.bottomLeft = bottomLeft;
    }
}
