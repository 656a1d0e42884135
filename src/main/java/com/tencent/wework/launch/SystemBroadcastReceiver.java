/*
 * Holds a single shared receiver, registered on appContext, for time-tick and time-changed
 * broadcasts. Each broadcast is turned into a delayed publish on "event_topic_system_time" through
 * a main-looper Handler. register and unregister are meant to be called in pairs. The filter is
 * built once and kept, while the instance is recreated after each unregister.
 */
package com.tencent.wework.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class SystemBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SystemBroadcastReceiver";
    private static SystemBroadcastReceiver instance;
    /**
     * Built lazily on the first register and reused by later registrations.
     */
    private static IntentFilter intentFilter;
    public static void register() {
        if (intentFilter == null) {
            intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        }
        // The null check stops a second register call from registering a second receiver.
        if (instance == null) {
            instance = new SystemBroadcastReceiver();
            ResourceUtil.appContext.registerReceiver(instance, intentFilter);
        }
    }
    public static void unregister() {
        if (instance != null) {
            ResourceUtil.appContext.unregisterReceiver(instance);
            // Clearing the instance lets a later register create and register a fresh receiver.
            instance = null;
        }
    }
    /**
     * Bound to the main looper, so publishEvent runs on the main thread whichever thread delivers
     * the broadcast.
     */
    private Handler mEventHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 256: {
                    ResourceUtil.getEventCenter().publishEvent("event_topic_system_time", 256, 0, 0, null);
                }
                break;
                case 257: {
                    // The time-changed path calls isInRestMode before publishing code 257.
                    ISetting$_CC.get().isInRestMode();
                    ResourceUtil.getEventCenter().publishEvent("event_topic_system_time", 257, 0, 0, null);
                }
                break;
            }
        }
    };


    // Events are posted with a one second delay; a newer broadcast replaces a pending one.
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.u(TAG, new Object[]{"onReceive", intent.getAction()});
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_TICK)) {
            // Removing the pending message first means that ticks at 0 s and 0.5 s give a single
            // publish, at 1.5 s.
            mEventHandler.removeMessages(256);
            mEventHandler.sendEmptyMessageDelayed(256, 1000);
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_TIME_CHANGED)) {
            mEventHandler.removeMessages(257);
            mEventHandler.sendEmptyMessageDelayed(257, 1000);
        }
    }
}
