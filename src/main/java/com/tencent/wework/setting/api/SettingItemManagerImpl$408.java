/*
 * Debug switch callback that stores the switch state in DebugFlags.IS_USE_WWFTN_MODE and then
 * passes that same flag to Application.setWWftnMode, so the static flag and the application
 * setting change together.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$408 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$408(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean checked) {
        DebugFlags.IS_USE_WWFTN_MODE = checked;
        Application.getInstance().setWWftnMode(DebugFlags.IS_USE_WWFTN_MODE);
    }
}
