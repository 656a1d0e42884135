// Stand-in for com.tencent.youtu.ytagreflectlivecheck.jni.model.ReflectLiveReq (the maker's Youtu face-liveness SDK): the upload of a
// light check: the best face image (base64 JPEG) and the frames taken under each colour.
package com.tencent.youtu.ytagreflectlivecheck.jni.model;

import java.util.ArrayList;
import java.util.List;

public class ReflectLiveReq {
    /** The frames taken under the colour sequence. */
    public static class ReflectData {
        public List<String> images_data = new ArrayList<>();

        public List<String> getImages_data() {
            return images_data;
        }
    }

    public String app_id;
    public String live_image;
    public ReflectData reflect_data;
}
