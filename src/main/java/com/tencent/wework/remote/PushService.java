/*
 * A sticky service that records in a static flag whether it is running, attaches itself through
 * ServiceBootHelper, and on creation schedules an inexact repeating alarm that starts ForeService
 * about every 15 minutes. Binding hands out the binder of the remote service held by
 * PushServiceManager, so bound clients talk to that object rather than to this class. isAlive
 * reads the flag that onCreate sets and onDestroy clears; the flag is static, so it reflects only
 * this process.
 */
package com.tencent.wework.remote;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.wework.launch.ForeService;

import unnamed.Logger;
import unnamed.ServiceBootHelper;
import unnamed.PushServiceManager;

public class PushService extends Service {
    /**
     * Static, so isAlive can be asked without holding an instance.
     */
    private static boolean mRunning = false;

    private void startKeepAlive(Context context) {
        Intent intent = new Intent(context, ForeService.class);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the intent reach packages that are in the stopped
        // state.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setAction("action_recieve_push_tick");
        AlarmManager am = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        // Without an AlarmManager no tick can be scheduled, so the method logs and gives up.
        if (am == null) {
            Logger.e("PushService", "startKeepAlive, null am");
            return;
        }
        try {
            // A fixed request code (100001) with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
            // each later onCreate replaces the same alarm instead of adding another.
            PendingIntent pi = PendingIntent.getService(context, 100001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // RTC does not wake the device. The first tick fires at once, then roughly every 15 *
            // 60 * 1000 = 900000 ms, with inexact timing letting the system batch it.
            am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), 15 * 60 * 1000, pi);
            Logger.d("PushService", "startKeepAlive");
        } catch (Throwable e) {
            Logger.t("PushService", "startKeepAlive", e);
        }
    }

    public static boolean isAlive() {
        return mRunning;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.d("PushService", "onBind");
        return PushServiceManager.getInstance().getRemoteService().getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRunning = true;
        Logger.d("PushService", "onCreate");

        ServiceBootHelper.attach(this, true);
        Context context = getApplicationContext();
        startKeepAlive(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRunning = false;
        Logger.d("PushService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("PushService", "onStartCommand action: ", intent == null ? "" : intent.getAction());
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent, which is why the log line above checks intent for null.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.d("PushService", "onUnbind");
        return super.onUnbind(intent);
    }
}
