// Stand-in for com.tencent.youtu.youtudemo.ytposereflect.ActReflectResponse (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.ytposereflect;

public class ActReflectResponse {
}
