package unnamed;

import android.graphics.Point;

/** The four corners of a card found in a picture, as points. */
public final class CornerUtils {

    private CornerUtils() {
    }

    /** The points of x, y pairs: {x0, y0, x1, y1, ...}. */
    public static Point[] toPoints(int[] xy) {
        int count = xy == null ? 0 : xy.length / 2;
        Point[] points = new Point[count];
        for (int i = 0; i < count; i++) {
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    /**
     * The four corners in the order top left, top right, bottom right, bottom left: the top left
     * has the smallest x + y, the bottom right the largest, the top right the largest x - y and
     * the bottom left the smallest.
     */
    public static Point[] sortPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return points;
        }
        Point topLeft = points[0];
        Point topRight = points[0];
        Point bottomRight = points[0];
        Point bottomLeft = points[0];
        for (Point p : points) {
            if (p.x + p.y < topLeft.x + topLeft.y) {
                topLeft = p;
            }
            if (p.x + p.y > bottomRight.x + bottomRight.y) {
                bottomRight = p;
            }
            if (p.x - p.y > topRight.x - topRight.y) {
                topRight = p;
            }
            if (p.x - p.y < bottomLeft.x - bottomLeft.y) {
                bottomLeft = p;
            }
        }
        return new Point[]{topLeft, topRight, bottomRight, bottomLeft};
    }
}
