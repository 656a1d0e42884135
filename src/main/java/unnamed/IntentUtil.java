package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/** Starts intents from any context, and reads the image paths a picker or image pager returns. */
public final class IntentUtil {

    private static final String KEY_IMAGE_URLS = "extra_key_image_urls";

    private IntentUtil() {
    }

    /** Starts the intent; outside an activity it goes on a new task. False when nothing answers. */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.w("IntentUtil", "startActivity", intent, e);
            return false;
        }
    }

    public static boolean startIntent(Context context, Intent intent) {
        return startActivity(context, intent);
    }

    /** The image paths in a result intent, or null. */
    public static String[] getPaths(Intent data) {
        return data == null ? null : data.getStringArrayExtra(KEY_IMAGE_URLS);
    }

    public static String[] parseImagePaths(Intent data) { return getPaths(data); }

    public static String[] getStringArrayExtra(Intent data) {
        return getPaths(data);
    }
}
