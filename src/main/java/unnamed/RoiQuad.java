package unnamed;

import android.graphics.Point;

/** The four corners of a document found in one camera frame, in frame pixels. */
public class RoiQuad {

    public final Point[] points;
    public final long time;

    public RoiQuad(Point[] points) {
        this.points = new Point[4];
        for (int i = 0; i < 4; i++) {
            Point p = points != null && i < points.length && points[i] != null ? points[i] : new Point();
            this.points[i] = new Point(p.x, p.y);
        }
        this.time = System.currentTimeMillis();
    }

    /** The largest distance any corner moved from other's same corner. */
    public double maxCornerDistance(RoiQuad other) {
        double max = 0;
        for (int i = 0; i < 4; i++) {
            double dx = points[i].x - other.points[i].x;
            double dy = points[i].y - other.points[i].y;
            max = Math.max(max, Math.sqrt(dx * dx + dy * dy));
        }
        return max;
    }

    /** The mean length of the four sides. */
    public double meanSide() {
        double sum = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i];
            Point b = points[(i + 1) % 4];
            sum += Math.hypot(a.x - b.x, a.y - b.y);
        }
        return sum / 4;
    }
}
