/*
 * Debug click handler that asks DebugUtil.exportLogs to export logs from the path
 * Logger.getLogPath() reports.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ResourceUtil;
import unnamed.DebugUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$138 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$138(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // The log path is looked up on every click rather than cached in this handler.
        DebugUtil.exportLogs(unnamed.Logger.getLogPath());
    }
}
