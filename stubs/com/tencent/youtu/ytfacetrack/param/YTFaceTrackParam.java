// Stand-in for com.tencent.youtu.ytfacetrack.param.YTFaceTrackParam (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytfacetrack.param;

public class YTFaceTrackParam {
}
