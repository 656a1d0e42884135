// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester (Youtu face detection SDK, outside SDK, not served by a registry).
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class RGBConfigRequester {
    public interface RGBConfigRequestCallBack {
    }
    public static class YTColorSeqReq {
    }
    public static class RGBConfigRequestCallBackType {
    }
}
