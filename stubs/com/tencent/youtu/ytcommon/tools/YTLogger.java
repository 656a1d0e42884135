// Stand-in for com.tencent.youtu.ytcommon.tools.YTLogger (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytcommon.tools;

public class YTLogger {
}
