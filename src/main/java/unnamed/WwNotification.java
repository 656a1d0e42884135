/*
 * Collects the settings of one notification through the setters, and show() builds and posts it.
 * On Android O and later it first creates the shared channel if that channel does not exist. When
 * an intent is set, a tap opens that activity through a PendingIntent.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * A notification of the program being put together: what it says, its icon, the screen it opens,
 * and whether it stays; show() posts it under a tag.
 */
public class WwNotification {

    private static final String CHANNEL_ID = "wework_default";

    private Intent mIntent;
    private CharSequence mTitle;
    private CharSequence mContent;
    private CharSequence mTicker;
    private int mSmallIcon;
    private boolean mOngoing;
    /**
     * By default a tap on the notification also removes it.
     */
    private boolean mAutoCancel = true;

    public void setIntent(Intent intent) {
        mIntent = intent;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setTicker(CharSequence ticker) {
        mTicker = ticker;
    }

    public void setSmallIcon(int resId) {
        mSmallIcon = resId;
    }

    public void setOngoing(boolean ongoing) {
        mOngoing = ongoing;
    }

    public void setAutoCancel(boolean autoCancel) {
        mAutoCancel = autoCancel;
    }

    /** Posts the notification under the tag and id 0, replacing one posted there before. */
    public void show(String tag) {
        Context context = ResourceUtil.appContext;
        NotificationManager manager = ResourceUtil.getNotificationManager();
        // Without an app context or a notification manager nothing is posted; the call only logs.
        if (context == null || manager == null) {
            Logger.w("WwNotification", "show: no context", tag);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only the first time, and later calls reuse it. Its name is
            // the app's label.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            // Before Android O a notification has no channel.
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(mTitle)
                .setContentText(mContent)
                .setTicker(mTicker)
                .setSmallIcon(mSmallIcon)
                .setOngoing(mOngoing)
                .setAutoCancel(mAutoCancel);
        if (mIntent != null) {
            // Request code 0 together with FLAG_UPDATE_CURRENT makes equal intents share one
            // PendingIntent. The extras of the latest call replace the earlier ones.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, mIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // The tag together with id 0 identifies the notification, so posting again under the same
        // tag replaces the earlier one.
        manager.notify(tag, 0, builder.build());
    }
}
