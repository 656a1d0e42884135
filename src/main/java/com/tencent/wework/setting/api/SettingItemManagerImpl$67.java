/*
 * Switch callback that writes the new switch state into the static User.sSwitchNameMode field,
 * changing it for all readers at once; nothing here persists the value.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.model.User;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$67 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$67(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		User.sSwitchNameMode = isOn;
	}

	final SettingItemManagerImpl settingItemManager;
}
