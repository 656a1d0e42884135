/*
 * Switch callback that forwards the new state to setSupportOnlineStatus on the user manager
 * returned by IUserManager$_CC, so the switch turns that setting on or off directly.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.contact.api.IUserManager$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$65 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$65(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		IUserManager$_CC.get().setSupportOnlineStatus(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
