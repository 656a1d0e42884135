/*
 * On click, starts the real-name ID card check screen through the ISetting service.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$190 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;
    /**
     * The activity captured when the item is built. The screen is launched from it, and the
     * activity argument to onClick is not used.
     */
    final SuperActivity val$activity;

    public SettingItemManagerImpl$190(SettingItemManagerImpl manager, SuperActivity superActivity) {
        this.this$0 = manager;
        this.val$activity = superActivity;
    }

    @Override
    public void onClick(Activity activity) {
        ISetting$_CC.get().startUserRealNameCardIdCheckActivity(this.val$activity);
    }
}
