// Stand-in for com.tencent.mm.api.FutureCallback (the maker's WeChat mini-program SDK):
// the end of an asynchronous mini-program call.
package com.tencent.mm.api;

public abstract class FutureCallback implements FailFutureCallback {
    public abstract void onComplete();
}
