// Stand-in for com.tencent.youtu.youtudemo.common.component.PreviewFrameLayout (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.common.component;

public class PreviewFrameLayout {
}
