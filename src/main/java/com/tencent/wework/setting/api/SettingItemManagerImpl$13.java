/*
 * Debug-menu click handler that gathers OS, device and screen details into a DebugDevInfo object,
 * serialises it with fastjson and hands the text to SettingItemManagerImpl.showInfo for the
 * clicked activity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.os.Build;
import android.os.Build.VERSION;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;
import com.alibaba.fastjson.JSON;

public class SettingItemManagerImpl$13 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$13(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        DebugDevInfo debugDevInfo = new DebugDevInfo();
        // Each lowercased ResourceUtil value must be non-null or this click throws; IMEI and the Build
        // fields are used unchanged.
        debugDevInfo.system = ResourceUtil.getOsName().toLowerCase();
        debugDevInfo.manufactory = ResourceUtil.getManufaturer().toLowerCase();
        debugDevInfo.model = ResourceUtil.getModel().toLowerCase();
        debugDevInfo.screenWidth = ResourceUtil.getScreenWidth();
        debugDevInfo.screenHeight = ResourceUtil.getScreenHeight();
        debugDevInfo.imei = ResourceUtil.getImei();
        debugDevInfo.displayId = Build.DISPLAY;
        debugDevInfo.versionIncremental = ResourceUtil.getBuildVersion();
        // SDK_INT is an int, so it is turned into text for the string field; a level of 29 becomes
        // "29".
        debugDevInfo.apilevel = String.valueOf(VERSION.SDK_INT);
        debugDevInfo.rom = Build.FINGERPRINT;
        // The true flag asks fastjson for pretty-printed output, so each DebugDevInfo field is
        // placed on its own indented line in the text passed to showInfo.
        SettingItemManagerImpl.showInfo(activity, JSON.toJSONString(debugDevInfo, true));
    }
}
