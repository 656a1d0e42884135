/*
 * Debug click callback that clears the custom emoji manager and then detaches its download
 * listener by passing null. The cast types that null as an EmojiDownloadCallback for setListener.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.CustomEmojiManager;
import unnamed.EmojiDownloadCallback;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$402 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$402(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        CustomEmojiManager.getInstance().clear();
        CustomEmojiManager.getInstance().setListener((EmojiDownloadCallback) null);
    }
}
