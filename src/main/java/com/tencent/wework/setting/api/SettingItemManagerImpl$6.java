/*
 * Switch callback that hands each new switch state to setDebugSupportAppointment on the setting
 * service returned by ISetting$_CC, storing nothing in this object.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$6 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$6(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		ISetting$_CC.get().setDebugSupportAppointment(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
