package unnamed;

import android.content.Context;

/**
 * Entry of the mini-program (app brand) runtime. The runtime itself is not part of this program:
 * init records the app context and the app id it would run under, for the parts that ask.
 */
public class AppBrandSdk {

    private static Context appContext;
    private static String appId;

    public static synchronized void init(Context context, String id) {
        appContext = context != null ? context.getApplicationContext() : null;
        appId = id;
        Logger.i("AppBrandSdk", "init", id);
    }

    public static synchronized boolean isInitialized() {
        return appContext != null;
    }

    public static synchronized String getAppId() {
        return appId;
    }

    public static synchronized Context getContext() {
        return appContext;
    }
}
