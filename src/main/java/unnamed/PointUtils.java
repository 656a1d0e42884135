package unnamed;

import android.graphics.Point;

/**
 * The corners of a found document in its two forms: Point[4], or int[8] as x0,y0,x1,y1,... (the
 * form the image processor takes and gives).
 */
public final class PointUtils {

    private PointUtils() {
    }

    /** int[8] corners as Point[4]; missing values are 0. */
    public static Point[] toPoints(int[] quad) {
        Point[] points = new Point[4];
        for (int i = 0; i < 4; i++) {
            int x = quad != null && 2 * i < quad.length ? quad[2 * i] : 0;
            int y = quad != null && 2 * i + 1 < quad.length ? quad[2 * i + 1] : 0;
            points[i] = new Point(x, y);
        }
        return points;
    }

    /** Point[4] corners as int[8]; null points are 0,0. */
    public static int[] toQuad(Point[] points) {
        int[] quad = new int[8];
        for (int i = 0; i < 4 && points != null && i < points.length; i++) {
            if (points[i] != null) {
                quad[2 * i] = points[i].x;
                quad[2 * i + 1] = points[i].y;
            }
        }
        return quad;
    }

    public static int[] convert(Point[] points) {
        return toQuad(points);
    }

    /**
     * Turns corners found in a frame of width x height into the frame turned clockwise by degree
     * (0, 90, 180 or 270), in place.
     */
    public static void rotatePoints(Point[] points, int degree, int width, int height) {
        if (points == null) {
            return;
        }
        for (Point p : points) {
            if (p == null) {
                continue;
            }
            int x = p.x;
            int y = p.y;
            switch (((degree % 360) + 360) % 360) {
                case 90:
                    p.set(height - 1 - y, x);
                    break;
                case 180:
                    p.set(width - 1 - x, height - 1 - y);
                    break;
                case 270:
                    p.set(y, width - 1 - x);
                    break;
                default:
                    break;
            }
        }
    }

    /** "(x,y) (x,y) ..." for logs. */
    public static String format(Point[] points) {
        if (points == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Point p : points) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(p == null ? "null" : "(" + p.x + "," + p.y + ")");
        }
        return sb.toString();
    }
}
