/*
 * Switch callback that writes the new switch state into the static User.sSwitchCircleCropNameMode
 * field, which all readers share; nothing here persists the value.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.model.User;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$68 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$68(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		User.sSwitchCircleCropNameMode = isOn;
	}

	final SettingItemManagerImpl settingItemManager;
}
