package com.tencent.wework.setting.api;

import android.app.Activity;
import android.os.Build;
import android.os.Build.VERSION;

import unnamed.AppUtils;
import unnamed.SettingItemManagerImpl;
import unnamed.JSON;

/**
 * Debug item that shows this device's identity and build details as JSON text in an info dialog.
 */
public class SettingItemManagerImpl$13 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$13(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        DebugDevInfo debugDevInfo = new DebugDevInfo();
        // Each lowercased AppUtils value must be non-null or this click throws; IMEI and the Build
        // fields are used unchanged.
        debugDevInfo.system = AppUtils.getOsName().toLowerCase();
        debugDevInfo.manufactory = AppUtils.getManufaturer().toLowerCase();
        debugDevInfo.model = AppUtils.getModel().toLowerCase();
        debugDevInfo.screenWidth = AppUtils.getScreenWidth();
        debugDevInfo.screenHeight = AppUtils.getScreenHeight();
        debugDevInfo.imei = AppUtils.getImei();
        debugDevInfo.displayId = Build.DISPLAY;
        debugDevInfo.versionIncremental = AppUtils.getBuildVersion();
        debugDevInfo.apilevel = String.valueOf(VERSION.SDK_INT);
        debugDevInfo.rom = Build.FINGERPRINT;
        SettingItemManagerImpl.showInfo(activity, JSON.toJSONString(debugDevInfo, true));
    }
}
