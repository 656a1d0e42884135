/*
 * Once the bind completes, wraps the returned binder in a Messenger and sends it one START message
 * whose obj is the notification field. A failed send is only logged, and a disconnect is only
 * logged as well.
 */
package com.tencent.wework.common.controller;

import android.app.Notification;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import unnamed.Logger;

final class ForegroundService$1 implements ServiceConnection {
    /**
     * Whatever is set here before the bind completes is what gets sent; a null value is sent
     * unchanged as the message obj.
     */
    Notification notification;

    public void onServiceConnected(ComponentName className, IBinder service) {
        Messenger messenger = new Messenger(service);
        Logger.d("ForegroundService", "onServiceConnected", service);
        Message msg = Message.obtain();
        msg.what = ForegroundService.START;
        msg.obj = notification;
        try {
            messenger.send(msg);
        }
        catch (Exception e) {
            Logger.t("ForegroundService", e);
        }
    }

    public void onServiceDisconnected(ComponentName className) {
        Logger.d("ForegroundService", "onServiceDisconnected");
    }
}
