/*
 * Click callback that sends a broadcast with the action "action_wecast_min" and no extras through
 * LocalBroadcastManager.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.content.LocalBroadcastManager;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$237 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$237(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        Intent intent = new Intent();
        intent.setAction("action_wecast_min");
        // LocalBroadcastManager only delivers to receivers registered with it inside this app
        // process, so a receiver registered through Context.registerReceiver will not get this
        // intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
