// Stand-in for com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectImage (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.data;

public class YTActReflectImage {
}
