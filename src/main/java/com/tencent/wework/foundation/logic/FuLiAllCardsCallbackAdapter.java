/*
 * Adapts the native all-cards callback to the typed FuLiService callback by decoding the card-list
 * bytes before passing them on.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.IFuLiAllCrardsCallback;
import com.tencent.wework.foundation.model.pb.WwFuli;

import unnamed.Logger;

class FuLiAllCardsCallbackAdapter implements IFuLiAllCrardsCallback {

    final FuLiService service;

    final FuLiService.FuLiAllCrardsCallback callback;

    FuLiAllCardsCallbackAdapter(FuLiService service, FuLiService.FuLiAllCrardsCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(int errcode, int ack, byte[] result) {
        // Starts from an empty list so that when parsing fails the caller receives an empty card
        // list, not null, with the original errcode and ack.
        WwFuli.WelfareCardDetailUnionList cardList = new WwFuli.WelfareCardDetailUnionList();
        try {
            cardList = WwFuli.WelfareCardDetailUnionList.parseFrom(result);
        } catch (InvalidProtocolBufferNanoException e) {
            Logger.e("FuLiService", "GetAllFuliCardsDetail", e);
        }
        callback.onResult(errcode, ack, cardList);
    }
}
