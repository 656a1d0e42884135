// Stand-in for com.tencent.youtu.ytcommon.YTCommonExInterface (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytcommon;

public class YTCommonExInterface {
}
