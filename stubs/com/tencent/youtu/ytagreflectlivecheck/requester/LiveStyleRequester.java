// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleRequester (the maker's Youtu face-liveness SDK): the request
// for which kind of liveness check to run, and the selection it carries.
package com.tencent.youtu.ytagreflectlivecheck.requester;

public class LiveStyleRequester {
    /** Which checks the device can do. */
    public static class SeleceData {
        public int android_api_level;
        public String android_version;
        public String phone_type;
    }

    public static class YTLiveStyleReq {
        public String app_id;
        public SeleceData select_data;

        public YTLiveStyleReq(String appId, SeleceData selectData) {
            this.app_id = appId;
            this.select_data = selectData;
        }
    }
}
