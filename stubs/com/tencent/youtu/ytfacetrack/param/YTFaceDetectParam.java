// Stand-in for com.tencent.youtu.ytfacetrack.param.YTFaceDetectParam (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytfacetrack.param;

public class YTFaceDetectParam {
}
