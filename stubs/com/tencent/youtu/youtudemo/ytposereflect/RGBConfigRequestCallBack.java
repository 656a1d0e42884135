// Stand-in for com.tencent.youtu.youtudemo.ytposereflect.RGBConfigRequestCallBack (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.ytposereflect;

public class RGBConfigRequestCallBack {
}
