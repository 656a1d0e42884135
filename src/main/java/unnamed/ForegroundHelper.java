/*
 * Turning foreground off stops it and removes the notification. Turning it on builds a minimal
 * ongoing notification with the app's icon and label and passes it to startForeground. From
 * Android O this needs a notification channel, which is created at minimal importance and named
 * after the app.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

/** Puts a service in the foreground (with its ongoing notification) or takes it out again. */
public final class ForegroundHelper {

    /**
     * Because the id is fixed, a later call replaces the same notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 0x5752;
    private static final String CHANNEL_ID = "fore_service";

    private ForegroundHelper() {
    }

    public static void setForeground(Service service, boolean foreground) {
        if (!foreground) {
            service.stopForeground(true);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is absent, so later calls reuse it.
            if (nm != null && nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        service.getApplicationInfo().loadLabel(service.getPackageManager()),
                        NotificationManager.IMPORTANCE_MIN));
            }
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        Notification notification = builder
                .setSmallIcon(service.getApplicationInfo().icon)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setOngoing(true)
                .build();
        // A RuntimeException from startForeground is logged and swallowed, so the caller carries
        // on.
        try {
            service.startForeground(NOTIFICATION_ID, notification);
        } catch (RuntimeException e) {
            Logger.w("ForegroundHelper", "setForeground", e);
        }
    }
}
