/*
 * Forwards each lifecycle call of the application to one WwApplicationLike. That delegate is made
 * in attachBaseContext, the first of these callbacks, and every later callback uses it without a
 * null check.
 */
package com.tencent.wework.launch;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The program's android.app.Application: it makes the WwApplicationLike and hands it the lifecycle.
 */
public class WwApplication extends Application {

    private WwApplicationLike mApplicationLike;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The delegate must exist before onCreate runs, or the later callbacks would fail.
        mApplicationLike = new WwApplicationLike(this);
        mApplicationLike.onBaseContextAttached(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplicationLike.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mApplicationLike.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mApplicationLike.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mApplicationLike.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        // Unlike the other callbacks, this one calls the delegate before super.
        mApplicationLike.onTerminate();
        super.onTerminate();
    }
}
