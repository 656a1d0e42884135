/*
 * Debug click item that calls three setters on IApply$_CC.get() in a row.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.apply.api.IApply$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$263 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$263(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onClick(Activity activity) {
        // The two banner setters are both passed false. SetAppDemoExperienceFlag then gets the
        // fixed pair 2 and 0, and the activity is not used.
        IApply$_CC.get().setHasShowWorkLogBanner(false);
        IApply$_CC.get().setShowWorkLogBanner(false);
        IApply$_CC.get().SetAppDemoExperienceFlag(2, 0);
    }
}
