/*
 * Debug click callback that clears the image loader's disk cache and then shows a toast confirming
 * the clear. The toast is issued only after clearDiskCache returns.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ImageLoader;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$40 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$40(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        ImageLoader.getInstance().clearDiskCache();
        ToastUtil.show("清除成功", 0);
    }
}
