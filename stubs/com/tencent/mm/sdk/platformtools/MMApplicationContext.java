// Stand-in for com.tencent.mm.sdk.platformtools.MMApplicationContext (the maker's WeChat platform SDK):
// the application context the runtime works with.
package com.tencent.mm.sdk.platformtools;

import android.content.Context;

public class MMApplicationContext {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getPackageName() {
        return sContext == null ? null : sContext.getPackageName();
    }

    /** Name of the app's default shared preferences file. */
    public static String getDefaultPreferencePath() {
        return getPackageName() + "_preferences";
    }
}
