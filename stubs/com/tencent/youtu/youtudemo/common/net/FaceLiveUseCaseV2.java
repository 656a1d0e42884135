// Stand-in for com.tencent.youtu.youtudemo.common.net.FaceLiveUseCaseV2 (demo code of the maker's Youtu face-liveness SDK): the requests to the
// face-liveness server. That service can't be had here, so every request answers onFailure with code -1.
package com.tencent.youtu.youtudemo.common.net;

public class FaceLiveUseCaseV2 {
    public interface YTFaceLiveCallback {
        void onFailure(int code, String msg);

        void onSuccess(String content);
    }

    public static final int CODE_NOT_AVAILABLE = -1;
    private static final String NOT_AVAILABLE = "face liveness service is not available";

    private static FaceLiveUseCaseV2 instance;

    public static synchronized FaceLiveUseCaseV2 getInstance() {
        if (instance == null) {
            instance = new FaceLiveUseCaseV2();
        }
        return instance;
    }

    private static void refuse(YTFaceLiveCallback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    /** Asks for the colour sequence of the light check. */
    public void getConfig(String request, YTFaceLiveCallback callback) {
        refuse(callback);
    }

    /** Uploads the light check's data for the verdict. */
    public void postData(String type, String request, boolean encoded, YTFaceLiveCallback callback) {
        refuse(callback);
    }

    /** Asks which kind of liveness check to run. */
    public void getLiveStyle(String request, YTFaceLiveCallback callback) {
        refuse(callback);
    }

    /** Uploads the action and light check's data for the verdict. */
    public void actReflectRequest(String request, YTFaceLiveCallback callback) {
        refuse(callback);
    }
}
