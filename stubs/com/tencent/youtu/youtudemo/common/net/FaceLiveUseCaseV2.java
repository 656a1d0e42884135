// Stand-in for com.tencent.youtu.youtudemo.common.net.FaceLiveUseCaseV2 (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.youtudemo.common.net;

public class FaceLiveUseCaseV2 {
}
