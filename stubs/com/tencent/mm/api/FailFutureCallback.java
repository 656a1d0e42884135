// Stand-in for com.tencent.mm.api.FailFutureCallback (the maker's WeChat mini-program SDK):
// the failure of an asynchronous mini-program call.
package com.tencent.mm.api;

public interface FailFutureCallback {
    void onError(int errCode, String errMsg);
}
