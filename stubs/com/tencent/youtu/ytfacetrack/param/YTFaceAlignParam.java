// Stand-in for com.tencent.youtu.ytfacetrack.param.YTFaceAlignParam (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytfacetrack.param;

public class YTFaceAlignParam {
}
