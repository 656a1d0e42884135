/*
 * Debug switch handler for the AppBrandSupportFlags.appBrandDisabled flag. When
 * AppBrandLaunchConfig reports app brand unsupported, it forces the flag to true whatever the
 * switch says and shows one toast. Otherwise the flag becomes the inverse of the switch, and a
 * separate toast reports whether the result is disabled or enabled.
 */
package com.tencent.wework.setting.api;

import com.tencent.wework.R;
import android.app.Activity;

import com.tencent.wework.launch.core.AppBrandLaunchConfig;

import unnamed.AppBrandSupportFlags;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$175 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$175(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        if (AppBrandLaunchConfig.isAppbrandNotSupport()) {
            AppBrandSupportFlags.appBrandDisabled = true;
            ToastUtil.showTextRes(R.string.dny, 0);
            return;
        }
        AppBrandSupportFlags.appBrandDisabled = !isOpen;
        if (AppBrandSupportFlags.appBrandDisabled) {
            ToastUtil.showTextRes(R.string.dnz, 0);
        } else {
            ToastUtil.showTextRes(R.string.dnx, 0);
        }
    }
}
