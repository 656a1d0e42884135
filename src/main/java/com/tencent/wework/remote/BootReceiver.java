/*
 * Starts PushService and then ForeService, each with its own action string, whenever a broadcast
 * reaches this receiver, and then logs the incoming action. PushService only logs the action it is
 * given.
 */
package com.tencent.wework.remote;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.launch.ForeService;

import unnamed.Logger;

/**
 * 收到广播时启动 PushService 和 ForeService
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both starts share one try, so if the first startService throws, the second is skipped
        // and the exception is logged instead.
        try {
            //启动 PushService
            Intent intentService = new Intent(context, PushService.class);
            intentService.setAction("ACTION_SYSTEM_RECEIVER");
            context.startService(intentService);

            //启动 ForeService
            Intent intentTest = new Intent(context, ForeService.class);
            intentTest.setAction("action_system_receiver");
            context.startService(intentTest);

            // The action is read only when intent is non-null; otherwise an empty string is
            // logged.
            Logger.d("launch", "BootReceiver action: ", intent == null ? "" : intent.getAction());
        }catch (Exception e) {
            Logger.t("launch", "BootReceiver: ", e);
        }
    }
}
