// Stand-in for com.tencent.youtu.ytagreflectlivecheck.jni.model.ActionReflectReq (the maker's Youtu face-liveness SDK): the upload of
// an action and light check: the best face image with its landmarks, and the frames taken under each colour.
package com.tencent.youtu.ytagreflectlivecheck.jni.model;

import com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectImage;

public class ActionReflectReq {
    public String app_id;
    public YTActReflectImage live_image;
    public ReflectLiveReq.ReflectData reflect_data;
}
