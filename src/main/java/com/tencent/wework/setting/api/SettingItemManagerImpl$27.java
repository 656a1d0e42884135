/*
 * Debug click item that calls ReportUtil.report with the key open_api_location_config and an empty
 * map.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import java.util.HashMap;

import unnamed.ReportUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$27 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$27(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // A new empty HashMap is made on each click, so no values go with the report.
        ReportUtil.report("open_api_location_config", new HashMap());
    }
}
