// Stand-in for com.tencent.mm.api.IntentTransform (the maker's WeChat mini-program SDK):
// one request that a client process hands to the main process and whose result comes back.
package com.tencent.mm.api;

import android.app.Activity;
import android.os.Bundle;

public abstract class IntentTransform {
    /** The main-process result, settled once. */
    public static class FutureReuslt {
        private Bundle mResult;
        private boolean mResolved;

        public synchronized void resolve(Bundle result) {
            if (!mResolved) {
                mResolved = true;
                mResult = result;
                notifyAll();
            }
        }

        public synchronized Bundle getResult() {
            return mResult;
        }
    }

    /** The arguments of the request, built in the client process. */
    public abstract Bundle onCreateInClientProc(Activity activity);

    public abstract FutureReuslt onCreateFutureResultInMainProc(ActivityTransitionUtil activity, Bundle bundle);

    public abstract void onActivityResultInMainProc(ActivityTransitionUtil activity, FutureReuslt futureReuslt, Bundle result);

    public abstract void onActivityResultInClientProc(int requestCode, int resultCode, Bundle result);
}
