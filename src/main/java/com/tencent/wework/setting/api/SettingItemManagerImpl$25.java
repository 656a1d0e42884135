/*
 * Debug click item that shows an action sheet with two entries, labelled preload and keep. Each
 * entry is tied to its own Runnable through ActionSheetBuilder.addItem, and the builder is handed
 * to DialogUtil.show.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ActionSheetBuilder;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$25 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    class PreloadRunnable implements Runnable {
        PreloadRunnable() {
        }

        @Override
        public void run() {
        }
    }

    class KeepRunnable implements Runnable {
        KeepRunnable() {
        }

        @Override
        public void run() {
            // Shows a toast with a fixed message. The 0 is passed to showToast as given.
            ToastUtil.showToast("\u65bd\u5de5\u4e2d", 0);
        }
    }

    public SettingItemManagerImpl$25(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem("preload", new PreloadRunnable());
        builder.addItem("keep", new KeepRunnable());
        // The title is an empty string, so the sheet's content comes only from the two entries
        // added to the builder.
        DialogUtil.show(activity, "", builder);
    }
}
