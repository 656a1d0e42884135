// Stand-in for com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface (the maker's Youtu face-liveness SDK): the light
// (reflection) liveness check. Its native engine can't be had here: initModel refuses, and a check asked for
// answers onFailed with CODE_NOT_AVAILABLE. Settings and requesters are kept as set.
package com.tencent.youtu.ytagreflectlivecheck;

import android.content.Context;
import android.hardware.Camera;

import com.tencent.youtu.ytagreflectlivecheck.requester.LightDiffResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleResponse;
import com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester;
import com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV2;
import com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV3;
import com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout;

public class YTAGReflectLiveCheckInterface {
    public interface LightLiveCheckResult {
        void onFailed(int code, String msg, String howToFix);

        void onSuccess(boolean isRealMan, LightDiffResponse response, String bestFaceImgPath);
    }

    public interface GetLiveStyleResult {
        void onFailed(int code, String msg, String howToFix);

        void onSuccess(LiveStyleRequester.YTLiveStyleReq request, LiveStyleResponse response);
    }

    /** States of getProcessState. */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 2;

    public static final int CODE_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "face liveness check is not available";
    private static final String HOW_TO_FIX = "the liveness engine is not part of this build";

    private static YTAGReflectSettings settings = new YTAGReflectSettings();
    private static RGBConfigRequester rgbConfigRequester;
    private static UploadVideoRequesterV2 uploadVideoRequesterV2;
    private static UploadVideoRequesterV3 uploadVideoRequesterV3;

    /** 0 when the engine is ready; CODE_NOT_AVAILABLE here. */
    public static int initModel(String appId) {
        return CODE_NOT_AVAILABLE;
    }

    public static YTAGReflectSettings getAGSettings() {
        return settings;
    }

    public static void setAGSettings(YTAGReflectSettings newSettings) {
        if (newSettings != null) {
            settings = newSettings;
        }
    }

    public static void setRGBConfigRequest(RGBConfigRequester requester) {
        rgbConfigRequester = requester;
    }

    public static void setUploadVideoRequesterV2(UploadVideoRequesterV2 requester) {
        uploadVideoRequesterV2 = requester;
    }

    public static void setUploadVideoRequesterV3(UploadVideoRequesterV3 requester) {
        uploadVideoRequesterV3 = requester;
    }

    public static void start(Context context, Camera camera, int cameraId, YTReflectLayout layout,
            LightLiveCheckResult result) {
        if (result != null) {
            result.onFailed(CODE_NOT_AVAILABLE, NOT_AVAILABLE, HOW_TO_FIX);
        }
    }

    public static void getLiveCheckType(Context context, GetLiveStyleResult result) {
        if (result != null) {
            result.onFailed(CODE_NOT_AVAILABLE, NOT_AVAILABLE, HOW_TO_FIX);
        }
    }

    /** No check ever runs here, so always STATE_IDLE. */
    public static int getProcessState() {
        return STATE_IDLE;
    }

    /** Frames are only taken while a check runs. */
    public static void onPreviewFrame(byte[] data, Camera camera) {
    }

    public static void cancel() {
        rgbConfigRequester = null;
        uploadVideoRequesterV2 = null;
        uploadVideoRequesterV3 = null;
    }
}
