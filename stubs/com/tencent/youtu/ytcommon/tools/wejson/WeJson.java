// Stand-in for com.tencent.youtu.ytcommon.tools.wejson.WeJson (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytcommon.tools.wejson;

public class WeJson {
}
