/*
 * Reaches the system NotificationManager through ResourceUtil, and does nothing or answers false
 * when it is null. Calls get one high-importance channel, made on demand the first time it is
 * asked for on Android 8 and later. Older versions have no channels, and their builders are left
 * alone. The settings jump picks its intent by version.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * The program's notifications: creates them, clears them, and keeps the channel that calls ring
 * on (Android 8 and later).
 */
public class NotificationHelper extends WwNotification {
    private static final String VOIP_CHANNEL_ID = "wework_voip";

    public static NotificationHelper create() {
        return new NotificationHelper();
    }

    public static boolean isOs8Notification() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean checkNoficationActive() {
        NotificationManager manager = ResourceUtil.getNotificationManager();
        return manager != null && manager.areNotificationsEnabled();
    }

    public static void clearNotifications() {
        NotificationManager manager = ResourceUtil.getNotificationManager();
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void clearAllNotification() {
        clearNotifications();
    }

    public static String getVoipChannel() {
        NotificationManager manager = ResourceUtil.getNotificationManager();
        // The version check comes first, so getNotificationChannel, which exists only from Android
        // 8, is never reached on older systems; the channel's name is its id.
        if (isOs8Notification() && manager != null && manager.getNotificationChannel(VOIP_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(VOIP_CHANNEL_ID, VOIP_CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // The id is returned even when no channel was made, so callers can use it on any version.
        return VOIP_CHANNEL_ID;
    }

    public static void setVoipChannel(Notification.Builder builder) {
        if (isOs8Notification() && builder != null) {
            builder.setChannelId(getVoipChannel());
        }
    }

    /** Opens the system's notification settings of the program, or of one channel if given. */
    public static boolean jumpAppNotificationSettings(Activity activity, String channel) {
        if (activity == null) {
            return false;
        }
        Intent intent;
        // Android 8 and later open the app's notification page, or one channel's page when channel
        // is non-null; older versions open the app details screen by package URI.
        if (isOs8Notification()) {
            intent = new Intent(channel == null ? Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    : Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            if (channel != null) {
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel);
            }
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    android.net.Uri.fromParts("package", activity.getPackageName(), null));
        }
        // A failed start, for example when no screen handles the intent, is logged and answered
        // with false.
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.w("NotificationHelper", "jumpAppNotificationSettings", e);
            return false;
        }
    }
}
