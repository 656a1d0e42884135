// Stand-in for com.xiaomi.mipushdemo.XiaomiReceiver (Xiaomi push SDK receiver, vendor SDK, not served by a
// registry): keeps the registration id that the vendor's push service sends; without that service none
// arrives.
package com.xiaomi.mipushdemo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class XiaomiReceiver extends BroadcastReceiver {
    public static String mRegId;

    @Override
    public void onReceive(Context context, Intent intent) {
        String regId = intent == null ? null : intent.getStringExtra("reg_id");
        if (regId != null) {
            mRegId = regId;
        }
    }
}
