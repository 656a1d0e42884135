/*
 * Debug click handler that formats manufacturer, model and OS name, each lowercased, into a nested
 * deviceinfo markup string and passes it to showInfo.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$14 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$14(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        // %1$s, %2$s and %3$s take manufacturer, model and OS in that order, so inputs "ABC",
        // "X1", "Android" become name="abc", name="x1", name="android".
        SettingItemManagerImpl.showInfo(activity, String.format("<deviceinfo><MANUFACTURER name=\"%1$s\"><MODEL name=\"%2$s\"><VERSION_RELEASE name=\"%3$s\"></VERSION_RELEASE></MODEL></MANUFACTURER></deviceinfo>", new Object[]{ResourceUtil.getManufaturer().toLowerCase(), ResourceUtil.getModel().toLowerCase(), ResourceUtil.getOsName().toLowerCase()}));
    }
}
