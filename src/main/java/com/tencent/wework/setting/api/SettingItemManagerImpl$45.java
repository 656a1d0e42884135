/*
 * Switch callback that forwards each new switch state straight to setIsBindWechat on the manager
 * returned by IEnterpriseMgr$_CC, keeping no copy of the value in this object.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$45 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$45(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		IEnterpriseMgr$_CC.get().setIsBindWechat(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
