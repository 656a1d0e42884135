/*
 * Switch callback that copies the new switch state into the static DebugFlags.debugSwitch47 field;
 * the value stays in memory only, since no preference is written here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$47 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$47(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		DebugFlags.debugSwitch47 = isOn;
	}

	final SettingItemManagerImpl settingItemManager;
}
