/*
 * Singleton reply handler for the card requests sent from AdminMessageAllPushView. It logs the raw
 * result, parses the response, and shows the server's error message as a toast when ret is
 * nonzero.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;

@Keep
final class GeneralCardCallback implements ICommonResultDataCallback2 {
    public static final GeneralCardCallback instance = new GeneralCardCallback();

    @Override
    public final void onResult(int errcode, int seq, byte[] data) {
        Logger.log("AdminMessageAllPushView", "GeneralCardCgiRequest", Integer.valueOf(errcode), Integer.valueOf(seq), Boolean.valueOf(data != null));
        WwRichmessage.GeneralCardCgiRsp rsp = null;
        try {
            // A parse failure, including null or malformed data, is swallowed and leaves rsp null,
            // so nothing is shown. errcode is only logged and never decides the toast.
            rsp = WwRichmessage.GeneralCardCgiRsp.parseFrom(data);
        } catch (Throwable unused) {
        }
        if (rsp != null) {
            Logger.log("AdminMessageAllPushView", "GeneralCardCgiRequest", "resp.ret", Integer.valueOf(rsp.ret), StringUtil.bytesToString(rsp.errMsg));
            if (rsp.ret != 0) {
                ToastUtil.showTextToast(StringUtil.bytesToString(rsp.errMsg), 0);
            }
        }
    }
}
