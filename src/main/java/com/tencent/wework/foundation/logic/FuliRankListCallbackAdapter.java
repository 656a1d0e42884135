/*
 * Adapts the native rank-list callback to the typed FuLiService callback, decoding each rank entry
 * and the caller's own rank from protobuf bytes.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IFuliFetchJobSummaryRankListCallBack;
import com.tencent.wework.foundation.model.pb.WwFuli;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;

class FuliRankListCallbackAdapter implements IFuliFetchJobSummaryRankListCallBack {

    final FuLiService service;

    final FuLiService.FuliFetchJobSummaryRankListCallBack callback;

    FuliRankListCallbackAdapter(FuLiService service, FuLiService.FuliFetchJobSummaryRankListCallBack callback) {
        this.service = service;
        this.callback = callback;
    }


    @Override
    public void onResult(int errcode, int ack, byte[][] result, byte[] myRankTemp) {
        // With no callback set nothing is decoded.
        if (callback != null) {
            List<WwFuli.JSRankinfo> rankList = new ArrayList<>();
            // A failed entry still adds null at its index, so the list keeps one element per input
            // array and positions match. For example, three arrays with the second unreadable give
            // [rank, null, rank].
            for (int i = 0, count = ResourceUtil.arrayLength(result); i < count; i++) {
                WwFuli.JSRankinfo temp = null;
                try {
                    temp = WwFuli.JSRankinfo.parseFrom(result[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rankList.add(temp);
            }
            // The caller's own rank stays null when its bytes fail to parse, and the callback
            // still runs.
            WwFuli.MyJSRankinfo myRank = null;
            try {
                myRank = WwFuli.MyJSRankinfo.parseFrom(myRankTemp);
            } catch (Exception e) {
                Logger.e("FuLiService", "FetchJobSummaryRankList", e);
            }
            callback.onResult(errcode, ack, rankList, myRank);
        }
    }
}
