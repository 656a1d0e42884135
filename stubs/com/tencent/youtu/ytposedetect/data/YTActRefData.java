// Stand-in for com.tencent.youtu.ytposedetect.data.YTActRefData (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytposedetect.data;

public class YTActRefData {
}
