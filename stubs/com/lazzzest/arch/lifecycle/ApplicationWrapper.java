// Stand-in for com.lazzzest.arch.lifecycle.ApplicationWrapper (application lifecycle library, outside SDK,
// not served by a registry): a part of the application that hears the application's lifecycle.
package com.lazzzest.arch.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class ApplicationWrapper {
    private final Application mApplication;

    public ApplicationWrapper(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void onAttachBaseContext(Context base) {
    }

    public void onCreate() {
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
