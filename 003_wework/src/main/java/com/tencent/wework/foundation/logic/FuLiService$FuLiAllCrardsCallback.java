package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.WwFuli;

interface FuLiAllCrardsCallback {
    /**
     * local_card_detail is never null when delivered by FuLiAllCardsCallbackAdapter.
     */
    void onResult(int static_wework_errcode, int i, WwFuli.WelfareCardDetailUnionList local_card_detail);
}
