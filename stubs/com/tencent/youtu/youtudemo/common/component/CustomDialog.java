// Stand-in for com.tencent.youtu.youtudemo.common.component.CustomDialog (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.common.component;

public class CustomDialog {
}
