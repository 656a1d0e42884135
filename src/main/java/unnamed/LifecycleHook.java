package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * A part of the program that hears the application's lifecycle; the application object calls each
 * hook it holds, in order.
 */
public interface LifecycleHook {

    void onAttachBaseContext(Context base);

    void onCreate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);

    void onTerminate();
}
