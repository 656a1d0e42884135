/*
 * Switch callback that sets DebugFlags.isEnableGroupManager from the switch and then saves it in
 * the ConfigFactory preferences under key_is_enable_group_manager.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$48 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$48(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		DebugFlags.isEnableGroupManager = isOn;
		// Reads back the flag just assigned, so the stored preference and the in-memory flag match
		// after every change.
		ConfigFactory.getInstance().getPreferences().setBoolean("key_is_enable_group_manager", DebugFlags.isEnableGroupManager);
	}

	final SettingItemManagerImpl settingItemManager;
}
