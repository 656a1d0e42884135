// Stand-in for com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectData (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.data;

public class YTActReflectData {
}
