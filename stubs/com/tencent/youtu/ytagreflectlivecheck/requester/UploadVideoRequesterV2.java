// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV2 (the maker's Youtu face-liveness SDK): uploads
// a light check's data; the app implements request and answers through the response.
package com.tencent.youtu.ytagreflectlivecheck.requester;

import com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq;

public abstract class UploadVideoRequesterV2 {
    public interface UploadVideoResponse {
        void onSuccess(String content);

        void onFailed(int code, String msg);
    }

    public abstract void request(ReflectLiveReq request, UploadVideoResponse response);
}
