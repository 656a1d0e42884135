/*
 * Callback taking an integer error code and an XCXGetTrialPackResp response.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.nano.WwWeapp;

public interface IGetTrialPackCallback {
    void onResult(int errorCode, WwWeapp.XCXGetTrialPackResp resp);
}
