/*
 * Callback taking an integer error code and an XCXUploadTrialPackResp response.
 */
package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.nano.WwWeapp;

public interface IUploadTrialPackCallback {
    void onResult(int errorCode, WwWeapp.XCXUploadTrialPackResp resp);
}
