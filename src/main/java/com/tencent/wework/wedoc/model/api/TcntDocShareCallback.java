/*
 * Callback for IDocUtil.buildLinkMessage, with hooks for starting a URL request, a finished
 * LinkMessage, or an int error code.
 */
package com.tencent.wework.wedoc.model.api;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

import android.support.annotation.Keep;

@Keep
public interface TcntDocShareCallback {
    void onComplete(WwRichmessage.LinkMessage linkMsg);

    void onError(int errorCode);

    void onStartRequestUrl();
}
