/*
 * Switch callback that assigns the new switch state to the static DebugFlags.debugSwitch52 field,
 * in memory only, with nothing saved to preferences here.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$52 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$52(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		DebugFlags.debugSwitch52 = isOn;
	}

	final SettingItemManagerImpl settingItemManager;
}
