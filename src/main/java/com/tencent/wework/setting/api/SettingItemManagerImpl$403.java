/*
 * Debug click callback that launches a hardcoder test app's main activity by class name. The
 * captured SuperActivity supplies the package for setClassName, while the tapped activity performs
 * startActivity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$403 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * The SuperActivity captured when this item was built; its package name, not the tapped
     * activity's, goes into the Intent's component.
     */
    final SuperActivity val$superActivity;
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$403(SettingItemManagerImpl manager, SuperActivity superActivity) {
        this.this$0 = manager;
        this.val$superActivity = superActivity;
    }

    @Override
    public void onClick(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(this.val$superActivity, "mm.tencent.com.comtencentmmhardcodertest.MainActivity");
        activity.startActivity(intent);
    }
}
