// Stand-in for com.tencent.mm.app.MMApplicationLike (the maker's WeChat mini-program SDK):
// the runtime's part of the application lifecycle. Its onCreate marks the runtime started.
package com.tencent.mm.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.tencent.mm.sdk.platformtools.MMApplicationContext;

public class MMApplicationLike {
    private final Application mApplication;

    public MMApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onBaseContextAttached(Context base) {
        MMApplicationContext.setContext(base);
    }

    public void onCreate() {
        MMApplicationContext.setContext(mApplication);
        MMApplicationRuntime.markStartupDone();
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }

    public void onTerminate() {
    }
}
