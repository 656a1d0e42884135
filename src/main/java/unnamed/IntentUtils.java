package unnamed;

import android.content.Intent;

/** Prepares intents before a screen is started. */
public class IntentUtils {

    /** Lets the started screen read the app's own Parcelable extras. */
    public static void processIntent(Intent intent) {
        if (intent != null) {
            intent.setExtrasClassLoader(IntentUtils.class.getClassLoader());
        }
    }
}
