/*
 * Switch callback that copies the switch state into the static DebugFlags.debugSwitch53 field;
 * only memory changes, and nothing here writes the value to preferences.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$53 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$53(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		DebugFlags.debugSwitch53 = isOn;
	}

	final SettingItemManagerImpl settingItemManager;
}
