/*
 * Callback taking an integer error code and a link message result.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwRichmessage;

public interface ICommonLinkMessageCallback {
    void onResult(int errorCode, WwRichmessage.LinkMessage linkMessage);
}
