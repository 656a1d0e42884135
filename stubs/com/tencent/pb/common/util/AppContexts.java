// Part of the stand-ins for the maker's PhoneBook common library (com.tencent.pb.common):
// finds the application context for the helpers whose callers give none.
package com.tencent.pb.common.util;

import android.content.Context;

public final class AppContexts {
    private AppContexts() {
    }

    /** The running application; null when there is none (outside an app process). */
    public static Context application() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Context) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
