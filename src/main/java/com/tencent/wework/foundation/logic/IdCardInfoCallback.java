/*
 * Adapts a raw-bytes native result into an IDCardInfo message for an IGetIDCardInfoCallback,
 * parsing only successful replies.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IGetIDCardInfoCallback;
import com.tencent.wework.foundation.model.pb.Common;

import unnamed.Logger;

class IdCardInfoCallback implements ICommonResultDataCallback {

    IdCardInfoCallback(DepartmentService service, IGetIDCardInfoCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    final DepartmentService service;
    final IGetIDCardInfoCallback callback;

    @Override
    public void onResult(int errorCode, byte[] result) {
        Common.IDCardInfo cardInfo = null;
        // Bytes are parsed only when errorCode is 0; any other code reaches the callback with a
        // null card.
        if (errorCode == 0) {
            try {
                cardInfo = Common.IDCardInfo.parseFrom(result);
            } catch (InvalidProtocolBufferNanoException e) {
                // A parse failure is logged and leaves cardInfo null, even though errorCode is
                // still 0.
                Logger.log("DepartmentService", "GetIDCardInfo Exception. ", e);
            }
        }

        // A null callback is allowed; the result is then dropped.
        if (callback != null) {
            callback.onResult(errorCode, cardInfo);
        }
    }
}
