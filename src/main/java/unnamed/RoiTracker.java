package unnamed;

import android.content.Context;
import android.graphics.Point;

import java.util.Arrays;

/**
 * Follows the document corners found in successive camera frames: the document is stable when
 * the corners stayed almost still for several frames in a row, and jumpy when they moved far
 * from one frame to the next.
 */
public class RoiTracker {

    /** Frames in a row that must be still for stable. */
    private static final int STABLE_FRAMES = 5;
    /** Still: no corner moved more than this share of a side. */
    private static final double STILL_RATIO = 0.03;
    /** Jumpy: a corner moved more than this share of a side. */
    private static final double JUMP_RATIO = 0.15;

    private RoiQuad last;
    private double pointDiff;
    private int stillFrames;
    private int noResultFrames;
    private Point[] capturePoints;
    private String captureSizes = "";

    public RoiTracker(Context context) {
    }

    public synchronized void addQuad(RoiQuad quad) {
        if (last != null) {
            pointDiff = quad.maxCornerDistance(last);
            double side = Math.max(1, quad.meanSide());
            stillFrames = pointDiff <= side * STILL_RATIO ? stillFrames + 1 : 0;
        } else {
            pointDiff = 0;
            stillFrames = 0;
        }
        noResultFrames = 0;
        last = quad;
    }

    /** A frame where no document was found. */
    public synchronized void markNoResult() {
        noResultFrames++;
        stillFrames = 0;
        last = null;
    }

    public synchronized void clear() {
        last = null;
        pointDiff = 0;
        stillFrames = 0;
        noResultFrames = 0;
        capturePoints = null;
        captureSizes = "";
    }

    public synchronized boolean isStable() {
        return last != null && stillFrames >= STABLE_FRAMES;
    }

    public synchronized boolean isJumpy() {
        return last != null && pointDiff > Math.max(1, last.meanSide()) * JUMP_RATIO;
    }

    /** How far the corners moved between the last two frames, in frame pixels. */
    public synchronized double getPointDiff() {
        return pointDiff;
    }

    /** Keeps the corners found on the taken picture, with the sizes they refer to. */
    public synchronized void updateCapturePoints(Point[] points, ImageSize frameSize, ImageSize previewSize,
                                                 ImageSize cameraSize) {
        capturePoints = points == null ? null : points.clone();
        captureSizes = "frame " + frameSize + ", preview " + previewSize + ", camera " + cameraSize;
    }

    public synchronized String getDebugInfo() {
        return "still " + stillFrames + "/" + STABLE_FRAMES + ", missed " + noResultFrames
                + ", diff " + String.format(java.util.Locale.ROOT, "%.1f", pointDiff)
                + ", capture " + Arrays.toString(capturePoints) + " " + captureSizes;
    }
}
