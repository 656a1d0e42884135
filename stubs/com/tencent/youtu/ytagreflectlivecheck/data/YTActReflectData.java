// Stand-in for com.tencent.youtu.ytagreflectlivecheck.data.YTActReflectData (the maker's Youtu face-liveness SDK): what an action
// check hands to the light check: the best frame, the eye and mouth frames, and the check selection.
package com.tencent.youtu.ytagreflectlivecheck.data;

import com.tencent.youtu.ytagreflectlivecheck.requester.LiveStyleRequester;

public class YTActReflectData {
    public YTActReflectImage best;
    public YTActReflectImage eye;
    public YTActReflectImage mouth;
    public LiveStyleRequester.SeleceData select_data;

    public YTActReflectData(YTActReflectImage best, YTActReflectImage eye, YTActReflectImage mouth,
            LiveStyleRequester.SeleceData selectData) {
        this.best = best;
        this.eye = eye;
        this.mouth = mouth;
        this.select_data = selectData;
    }
}
