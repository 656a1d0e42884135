/*
 * Logs each received broadcast and re-sends it as the app's own network-change action, without
 * passing on the incoming intent's action or extras.
 */
package com.tencent.wework.enterprise.attendance.wifitool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NetworkChangeReceiver", "NetworkChangeReceiver.onReceive wifiChange");
        context.sendBroadcast(new Intent("com.tencent.wework.action.network_change"));
    }
}
