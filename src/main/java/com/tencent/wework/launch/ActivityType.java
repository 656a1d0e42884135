/*
 * Sorts an activity into visible-to-user or never-visible by reading a flag from its manifest
 * meta-data, then caches the answer per activity class. isVisibleToUser checks the static per-type
 * sets of classes first. Only on a miss does it query the package manager, and it then records the
 * class under the chosen type so later calls for that class skip the lookup. The cache is a plain
 * static map with no locking.
 */
package com.tencent.wework.launch;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public enum ActivityType {

    VISIBLE_TO_USER_NORMAL("visible_to_user_normal"),

    /*
     * Set through the activity's meta-data key "visible_to_user_never"
     */
    VISIBLE_TO_USER_NEVER("visible_to_user_never"),;

    /**
     * The meta-data key each constant stands for; only the key of VISIBLE_TO_USER_NEVER is ever
     * read.
     */
    private final String metadata;
    // Activity classes already resolved, per type
    private static LinkedHashMap<ActivityType, LinkedHashSet<Class<? extends Activity>>> types = new LinkedHashMap<>();

    ActivityType(String metadata) {
        this.metadata = metadata;
    }

    public static boolean isVisibleToUser(Activity activity) {
        if (isType(activity, VISIBLE_TO_USER_NORMAL)) {
            return true;
        } else if (isType(activity, VISIBLE_TO_USER_NEVER)) {
            return false;
        } else {
            // getProperty returns the value as text, so only a value whose text is "true" (in any
            // case) marks the activity as never visible. A missing key gives "null" and a failed
            // lookup gives "", and both fall through to normal.
            if (Boolean.valueOf(getProperty(activity, VISIBLE_TO_USER_NEVER.metadata))) {
                add(activity, VISIBLE_TO_USER_NEVER);
                return false;
            } else {
                add(activity, VISIBLE_TO_USER_NORMAL);
                return true;
            }
        }
    }

    private static boolean isType(Activity activity, ActivityType type) {
        // A type with no set yet has cached no classes, so the answer is false rather than an
        // error.
        final LinkedHashSet<Class<? extends Activity>> classes = types.get(type);
        if (classes == null) {
            return false;
        } else {
            return classes.contains(activity.getClass());
        }
    }

    private static void add(Activity activity, ActivityType type) {
        LinkedHashSet<Class<? extends Activity>> classes = types.get(type);
        if (classes == null) {
            classes = new LinkedHashSet<Class<? extends Activity>>();
            types.put(type, classes);
        }
        classes.add(activity.getClass());
    }

    private static String getProperty(Activity activity, String key) {
        try {
            // Any failure here, including a null meta-data bundle when the activity declares none,
            // is caught and yields "".
            ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            return String.valueOf(info.metaData.get(key));
        } catch (Throwable e) {
            return "";
        }
    }
}
