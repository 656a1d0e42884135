/*
 * Debug click handler that calls ClearDisasterNoticeData on the SettingManager singleton, then
 * shows a short fixed toast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.SettingManager;

import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$137 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$137(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        SettingManager.getInstance().ClearDisasterNoticeData();
        // The toast is shown right after the call with no check of its outcome, so it appears even
        // if nothing was stored.
        ToastUtil.showToast("已清除故障告示数据", 0);
    }
}
