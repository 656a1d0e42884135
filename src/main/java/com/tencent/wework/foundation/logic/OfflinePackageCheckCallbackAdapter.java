/*
 * Decodes the native byte reply to an offline-package check as an OfflinePackageCheckRsp and hands
 * it, with the reply's errcode and ack, to the wrapped ICheckOfflineResCallback.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICheckOfflineResCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.model.pb.WwFuli;

import unnamed.Logger;

class OfflinePackageCheckCallbackAdapter implements ICommonResultDataCallback2 {

    final FuLiService service;

    final ICheckOfflineResCallback callback;

    OfflinePackageCheckCallbackAdapter(FuLiService service, ICheckOfflineResCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(int errcode, int ack, byte[] result) {
        // Stays null if parsing fails. The callback is still invoked with errcode and ack exactly
        // as received.
        WwFuli.OfflinePackageCheckRsp checkRsp = null;
        try {
            // Any exception from parsing, not only a protobuf one, is caught here.
            checkRsp = WwFuli.OfflinePackageCheckRsp.parseFrom(result);
        } catch (Exception e) {
            Logger.e("FuLiService", "FetchCachedMyRank", e);
        }
        // The callback must be non-null, since it is invoked without a null check.
        callback.onResult(errcode, ack, checkRsp);
    }
}
