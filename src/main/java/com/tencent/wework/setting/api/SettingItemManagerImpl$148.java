/*
 * Debug click handler that sets the profile setting kSettingFirstConfigSignatureInVCard to true.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Profile;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$148 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$148(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The value is true on every click; this handler never sets it back to false.
        Profile.getInstance().getSettings().setBool("kSettingFirstConfigSignatureInVCard", true);
    }
}
