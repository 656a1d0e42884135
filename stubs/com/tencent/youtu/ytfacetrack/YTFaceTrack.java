// Stand-in for com.tencent.youtu.ytfacetrack.YTFaceTrack (the maker's Youtu face-liveness SDK): the face tracker. Its native engine
// can't be had here: GlobalInit refuses with CODE_NOT_AVAILABLE, so there is no instance, and a tracker finds no
// face. Its settings are kept as set.
package com.tencent.youtu.ytfacetrack;

import com.tencent.youtu.ytfacetrack.param.YTFaceAlignParam;
import com.tencent.youtu.ytfacetrack.param.YTFaceDetectParam;
import com.tencent.youtu.ytfacetrack.param.YTFaceTrackParam;

public class YTFaceTrack {
    /** One face found in a frame: landmarks (x, y pairs), their visibility, and the head's angles. */
    public static class FaceStatus {
        public float[] xys;
        public float[] pointsVis;
        public float pitch;
        public float yaw;
        public float roll;
    }

    public static final int CODE_NOT_AVAILABLE = -1;

    private static YTFaceTrack instance;

    private YTFaceAlignParam alignParam = new YTFaceAlignParam();
    private YTFaceDetectParam detectParam = new YTFaceDetectParam();
    private YTFaceTrackParam trackParam = new YTFaceTrackParam();

    /** Loads the models from modelDir; 0 when the tracker is ready, CODE_NOT_AVAILABLE here. */
    public static int GlobalInit(String modelDir) {
        return CODE_NOT_AVAILABLE;
    }

    public static synchronized void GlobalRelease() {
        instance = null;
    }

    /** The tracker; null when GlobalInit has not succeeded or GlobalRelease has run. */
    public static synchronized YTFaceTrack getInstance() {
        return instance;
    }

    public YTFaceAlignParam GetFaceAlignParam() {
        return alignParam;
    }

    public void SetFaceAlignParam(YTFaceAlignParam param) {
        if (param != null) {
            alignParam = param;
        }
    }

    public YTFaceDetectParam GetFaceDetectParam() {
        return detectParam;
    }

    public void SetFaceDetectParam(YTFaceDetectParam param) {
        if (param != null) {
            detectParam = param;
        }
    }

    public YTFaceTrackParam GetFaceTrackParam() {
        return trackParam;
    }

    public void SetFaceTrackParam(YTFaceTrackParam param) {
        if (param != null) {
            trackParam = param;
        }
    }

    /** The faces in an NV21 frame; null when none is found. */
    public FaceStatus[] DoDetectionProcessYUV(byte[] data, int width, int height, int rotate, Object options) {
        return null;
    }
}
