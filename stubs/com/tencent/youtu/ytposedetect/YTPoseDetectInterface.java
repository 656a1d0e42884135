// Stand-in for com.tencent.youtu.ytposedetect.YTPoseDetectInterface (the maker's Youtu face-liveness SDK): the action (pose) liveness
// check. Its native engine can't be had here: initModel refuses with CODE_NOT_AVAILABLE, start answers onFailed,
// and frames are answered onFailed too.
package com.tencent.youtu.ytposedetect;

import android.content.Context;
import android.hardware.Camera;

import com.tencent.youtu.ytposedetect.data.YTActRefData;

public class YTPoseDetectInterface {
    public interface PoseDetectResult {
        void onSuccess();

        void onFailed(int code, String msg, String howToFix);
    }

    public interface PoseDetectOnFrame {
        /** 1 when the action asked for was seen. */
        void onSuccess(int reflectType);

        void onCanReflect();

        void onRecordingDone(byte[][] frames, int width, int height);

        void onFailed(int code, String msg, String howToFix);
    }

    public static final int CODE_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "action liveness check is not available";
    private static final String HOW_TO_FIX = "the pose engine is not part of this build";

    private static boolean detecting;
    private static YTActRefData actReflectData;

    /** 0 when the engine is ready; CODE_NOT_AVAILABLE here. */
    public static int initModel() {
        return CODE_NOT_AVAILABLE;
    }

    public static void releaseModel() {
        detecting = false;
        actReflectData = null;
    }

    public static void start(Context context, Camera camera, int cameraId, PoseDetectResult result) {
        detecting = false;
        if (result != null) {
            result.onFailed(CODE_NOT_AVAILABLE, NOT_AVAILABLE, HOW_TO_FIX);
        }
    }

    public static boolean isDetecting() {
        return detecting;
    }

    public static void stop() {
        detecting = false;
    }

    /** Drops the frames kept for the current action. */
    public static void reset() {
        actReflectData = null;
    }

    /** The frames kept by the check, or null. */
    public static YTActRefData getActReflectData() {
        return actReflectData;
    }

    public static void poseDetect(float[] xys, float[] pointsVis, int liveType, byte[] frame, Camera camera,
            float pitch, float yaw, float roll, PoseDetectOnFrame onFrame) {
        if (onFrame != null) {
            onFrame.onFailed(CODE_NOT_AVAILABLE, NOT_AVAILABLE, HOW_TO_FIX);
        }
    }
}
