package com.tencent.wework.msg.views;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * Stateless shared instance used for every GeneralCardCgiRequest. No per-request state is kept.
 */
@Keep
final class GeneralCardCallback implements ICommonResultDataCallback2 {
    public static final GeneralCardCallback instance = new GeneralCardCallback();

    @Override
    public final void onResult(int i, int i2, byte[] bArr) {
        Logger.log("AdminMessageAllPushView", "GeneralCardCgiRequest", Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(bArr != null));
        WwRichmessage.GeneralCardCgiRsp wwRichmessage$GeneralCardCgiRsp = null;
        // A null or malformed payload leaves rsp null, so only the log line above records the
        // call.
        try {
            wwRichmessage$GeneralCardCgiRsp = WwRichmessage.GeneralCardCgiRsp.parseFrom(bArr);
        } catch (Throwable unused) {
        }
        if (wwRichmessage$GeneralCardCgiRsp != null) {
            Logger.log("AdminMessageAllPushView", "GeneralCardCgiRequest", "resp.ret", Integer.valueOf(wwRichmessage$GeneralCardCgiRsp.ret), StringUtil.bytesToString(wwRichmessage$GeneralCardCgiRsp.errMsg));
            // A zero ret is silent. Any other value shows the server's errMsg as a toast.
            if (wwRichmessage$GeneralCardCgiRsp.ret != 0) {
                ToastUtil.showTextToast(StringUtil.bytesToString(wwRichmessage$GeneralCardCgiRsp.errMsg), 0);
            }
        }
    }
}
