// Stand-in for com.tencent.mm.api.FutureCallback (WeChat mini-program SDK, outside SDK, not served by a
// registry): the end of an asynchronous mini-program call.
package com.tencent.mm.api;

public interface FutureCallback extends FailFutureCallback {
    void onComplete();
}
