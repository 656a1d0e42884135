// Stand-in for com.tencent.mm.api.FailFutureCallback (WeChat mini-program SDK, outside SDK, not served by a
// registry): the failure of an asynchronous mini-program call.
package com.tencent.mm.api;

public interface FailFutureCallback {
    void onError(int errCode, String errMsg);
}
