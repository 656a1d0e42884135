// Stand-in for com.huawei.pushtest.receiver.HuaweiPushReceiver (Huawei push SDK receiver, vendor SDK, not
// served by a registry): keeps the push token that the vendor's push service sends; without that service
// no token arrives.
package com.huawei.pushtest.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HuaweiPushReceiver extends BroadcastReceiver {
    public static String mToken;

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = intent == null ? null : intent.getStringExtra("device_token");
        if (token != null) {
            mToken = token;
        }
    }
}
