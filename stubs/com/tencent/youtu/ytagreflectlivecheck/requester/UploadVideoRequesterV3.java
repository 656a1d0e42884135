// Stand-in for com.tencent.youtu.ytagreflectlivecheck.requester.UploadVideoRequesterV3 (the maker's Youtu face-liveness SDK): for a
// light check after an action check: hands over the action check's frames, and uploads the data.
package com.tencent.youtu.ytagreflectlivecheck.requester;

import com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectData;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.ActionReflectReq;

public abstract class UploadVideoRequesterV3 {
    public interface ActReflectResponse {
        void onSuccess(YTActReflectData data);

        void onFailed(String msg);
    }

    public interface UploadVideoResponse {
        void onSuccess(String content);

        void onFailed(int code, String msg);
    }

    public abstract void getActReflectData(ActReflectResponse response);

    public abstract void request(ActionReflectReq request, UploadVideoResponse response);
}
