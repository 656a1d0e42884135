/*
 * Debug click handler that only shows a short toast with the fixed text "123".
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$155 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$155(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The second argument 0 is passed as the toast duration value to ToastUtil.showToast.
        ToastUtil.showToast("123", 0);
    }
}
