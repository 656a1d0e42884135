// Stand-in for com.tencent.youtu.ytcommon.tools.YTFaceUtils (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytcommon.tools;

public class YTFaceUtils {
}
