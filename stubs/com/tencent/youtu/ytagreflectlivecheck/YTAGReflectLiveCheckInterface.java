// Stand-in for com.tencent.youtu.ytagreflectlivecheck.YTAGReflectLiveCheckInterface (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck;

public class YTAGReflectLiveCheckInterface {
}
