// Stand-in for com.tencent.youtu.youtudemo.common.sufaceHolder.DemoSurfaceHolder (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.common.sufaceHolder;

public class DemoSurfaceHolder {
}
