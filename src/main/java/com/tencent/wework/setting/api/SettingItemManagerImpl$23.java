/*
 * Click callback that asks IHotLoad to pre-download its so libraries. The clicked activity is not
 * passed along.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.hotload.api.IHotLoad;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$23 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$23(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity context) {
        // The call takes no arguments, so neither the activity nor any click state affects the
        // request.
        IHotLoad.get().preDownloadSoLibs();
    }
}
