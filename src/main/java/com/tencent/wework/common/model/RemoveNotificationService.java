/*
 * A started service that removes a notification by id. It briefly goes to the foreground with a
 * placeholder notification under that id, then leaves the foreground and removes it, and then
 * stops itself. Binding is not supported.
 */
package com.tencent.wework.common.model;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger;
import android.support.v4.app.NotificationCompat;
import unnamed.ResourceUtil;

public class RemoveNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("RemoveNotificationService", "RemoveNotificationService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Integer.MAX_VALUE is used when there is no intent or it lacks the "NOTIFYID" extra.
        int notifyId = Integer.MAX_VALUE;
        if (intent != null) {
            notifyId = intent.getIntExtra("NOTIFYID", Integer.MAX_VALUE);
        }
        Logger.d("RemoveNotificationService", "RemoveNotificationService onStart notifyid", notifyId, "startid", startId);

        try {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(ResourceUtil.appContext);
            // The placeholder notification's content intent opens an empty Intent.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), 0));
            // Posting under the same id replaces the app's existing notification with that id, and
            // stopForeground(true) then removes it.
            startForeground(notifyId, builder.build());
            stopForeground(true);
        } catch (Exception e) {
            // Failures are only logged; the service still stops below.
            Logger.t("RemoveNotificationService", "RemoveNotificationService onStart", e);
        }
        stopSelf();
        // Not sticky: the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }
}
