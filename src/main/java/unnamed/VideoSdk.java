package unnamed;

import android.app.Application;
import android.content.Context;

/** The video helpers' start: they work in the application's context. */
public class VideoSdk {

    private static Context appContext;

    public static synchronized void init(Application application) {
        if (appContext == null && application != null) {
            appContext = application.getApplicationContext();
        }
    }
}
