/*
 * Debug click handler that gets the IAccount service through MK.service, asks it for a
 * LoginMultiTerminalActivity intent and starts that intent.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wecomponent.MK;
import com.tencent.wework.login.api.IAccount;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$135 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$135(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The null, 1, 2, 65537 and null arguments are passed through unchanged; their meaning is
        // defined by obtainIntent_LoginMultiTerminalActivity.
        activity.startActivity(MK.service(IAccount.class).obtainIntent_LoginMultiTerminalActivity(activity, null, 1, 2, 65537, null));
    }
}
