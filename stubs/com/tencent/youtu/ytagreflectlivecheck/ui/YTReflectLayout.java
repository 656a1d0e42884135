// Stand-in for com.tencent.youtu.ytagreflectlivecheck.ui.YTReflectLayout (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.ui;

public class YTReflectLayout {
}
