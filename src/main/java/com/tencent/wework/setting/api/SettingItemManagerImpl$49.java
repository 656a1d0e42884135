/*
 * Switch callback that sets DebugFlags.isGroupAdminDebug from the switch and then saves it in the
 * ConfigFactory preferences under key_is_group_admin_debug.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$49 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$49(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		DebugFlags.isGroupAdminDebug = isOn;
		// Runs after the assignment above, so the saved boolean always equals the flag now held in
		// memory.
		ConfigFactory.getInstance().getPreferences().setBoolean("key_is_group_admin_debug", DebugFlags.isGroupAdminDebug);
	}

	final SettingItemManagerImpl settingItemManager;
}
