// Stand-in for com.tencent.youtu.ytcommon.tools.YTFaceUtils (the maker's Youtu face-liveness SDK): face helpers on tracking results.
package com.tencent.youtu.ytcommon.tools;

import android.graphics.Rect;

import com.tencent.youtu.ytfacetrack.YTFaceTrack;

public class YTFaceUtils {
    /** Landmarks whose visibility is below this count as covered. */
    private static final float VISIBLE = 0.5f;

    /** The bounding box of the face's landmarks, in frame pixels; null without landmarks. */
    public static Rect getFaceScreen(YTFaceTrack.FaceStatus status) {
        if (status == null || status.xys == null || status.xys.length < 2) {
            return null;
        }
        float l = Float.MAX_VALUE;
        float t = Float.MAX_VALUE;
        float r = -Float.MAX_VALUE;
        float b = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < status.xys.length; i += 2) {
            l = Math.min(l, status.xys[i]);
            r = Math.max(r, status.xys[i]);
            t = Math.min(t, status.xys[i + 1]);
            b = Math.max(b, status.xys[i + 1]);
        }
        return new Rect((int) l, (int) t, (int) r, (int) b);
    }

    /**
     * Which part of the face is covered, by the visibility of its landmark groups: 0 none, 1 left cheek, 2 chin,
     * 3 mouth, 4 right cheek, 5 nose, 6 right eye, 7 left eye. The groups split the landmarks evenly in that
     * order.
     */
    public static int shelterJudge(float[] pointsVis) {
        if (pointsVis == null || pointsVis.length < 7) {
            return 0;
        }
        int groups = 7;
        int per = pointsVis.length / groups;
        for (int g = 0; g < groups; g++) {
            float sum = 0;
            for (int i = g * per; i < (g + 1) * per; i++) {
                sum += pointsVis[i];
            }
            if (sum / per < VISIBLE) {
                return g + 1;
            }
        }
        return 0;
    }
}
