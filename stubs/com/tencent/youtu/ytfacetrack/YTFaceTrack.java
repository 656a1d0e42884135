// Stand-in for com.tencent.youtu.ytfacetrack.YTFaceTrack (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytfacetrack;

public class YTFaceTrack {
    public static class GlobalInit {
    }
    public static class FaceStatus {
    }
}
