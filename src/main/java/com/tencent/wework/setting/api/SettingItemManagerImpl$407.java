/*
 * Debug click callback that forces a refresh of server-backed data. It requests system info,
 * force-refreshes the corp app detail list and refreshes the current profile's corp info. A toast
 * from a string resource is shown right after the three requests are issued.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.msg.api.IOpenApi$_CC;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$407 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$407(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().GetSettingManager().getSystemInfo(null, true);
        IOpenApi$_CC.get().doForceRefreshAllCorpAppDetailListFromServer();
        Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
        ToastUtil.showResource(2131825235);
    }
}
