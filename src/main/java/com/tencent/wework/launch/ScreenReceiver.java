/*
 * Turns screen-on, screen-off and home-key broadcasts into event-center events, and keeps a static
 * flag for whether the screen was last reported off.
 */
package com.tencent.wework.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.EventCenter;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Set true only by SCREEN_OFF; any other non-null action clears it.
     */
    public static boolean screenOff = false;
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action returns before the flag is touched, so screenOff keeps its previous value.
        if (action == null) {
            return;
        }
        screenOff = false;
        EventCenter eventCenter = ResourceUtil.getEventCenter();
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // Screen-on also sends a broadcast whose action string is "finish OnePixelActivity".
            context.sendBroadcast(new Intent("finish OnePixelActivity"));
            eventCenter.publishEvent("TOPIC_SCREEN_LIGNT", 16, 0, 0, null);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenOff = true;
            eventCenter.publishEvent("TOPIC_SCREEN_LIGNT", 17, 0, 0, null);
        } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra("reason");
            // Only the reason "homekey" publishes code 34; other dialog-close reasons publish
            // nothing.
            if (StringUtil.isEqual("homekey", reason)) {
                eventCenter.publishEvent("topic_system_key_event", 34, 0, 0, null);
            }
        }
        Logger.d("ScreenReceiver", new Object[]{"screenOff: ", Boolean.valueOf(screenOff), " sInPhonebook: ", Boolean.valueOf(ResourceUtil.inPhonebook)});
    }
}
