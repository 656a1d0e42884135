// Stand-in for com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.jni.model;

public class ReflectLiveReq {
}
