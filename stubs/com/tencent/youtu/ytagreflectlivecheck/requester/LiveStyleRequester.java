// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleRequester (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LiveStyleRequester {
    public static class YTLiveStyleReq {
    }
    public static class SeleceData {
    }
}
