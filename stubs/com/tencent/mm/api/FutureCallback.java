// Stand-in for com.tencent.mm.api.FutureCallback (WeChat mini-program SDK, outside SDK, not served by a
// registry): the end of an asynchronous mini-program call.
package com.tencent.mm.api;

public abstract class FutureCallback implements FailFutureCallback {
    public abstract void onComplete();
}
