// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.RGBConfigRequester (the maker's Youtu face-liveness SDK): fetches the
// colour sequence a light check shows; the app implements request and answers through the callback.
package com.tencent.youtu.ytagreflectlivecheck.requester;

public abstract class RGBConfigRequester {
    public enum RGBConfigRequestCallBackType {
        /** The whole server answer. */
        RGB_FullResponse,
        /** Only the colour config taken out of it. */
        RGB_OnlyRgbConfig
    }

    public interface RGBConfigRequestCallBack {
        void onSuccess(String config, RGBConfigRequestCallBackType type);
    }

    /** The request for a colour sequence. */
    public static class YTColorSeqReq {
        public String app_id;
        public String business_name;
        public String person_id;

        public YTColorSeqReq(String appId, String businessName, String personId) {
            this.app_id = appId;
            this.business_name = businessName;
            this.person_id = personId;
        }
    }

    public abstract void request(RGBConfigRequestCallBack callBack);
}
