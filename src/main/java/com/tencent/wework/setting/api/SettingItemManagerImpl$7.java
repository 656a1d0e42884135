/*
 * Switch callback that hands each new switch state to setDebugSupportBizMail on the setting
 * service returned by ISetting$_CC, keeping no copy here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$7 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$7(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		ISetting$_CC.get().setDebugSupportBizMail(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
