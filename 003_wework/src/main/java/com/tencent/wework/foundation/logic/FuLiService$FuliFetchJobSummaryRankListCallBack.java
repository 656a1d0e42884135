package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwFuli;

import java.util.List;

interface FuliFetchJobSummaryRankListCallBack {
    /**
     * mSwitchRankInfoList may contain null entries, and mSwitchMyRankinfo may be null.
     */
    void onResult(int static_wework_errcode, int ack, List<WwFuli.JSRankinfo> mSwitchRankInfoList, WwFuli.MyJSRankinfo mSwitchMyRankinfo);
}
