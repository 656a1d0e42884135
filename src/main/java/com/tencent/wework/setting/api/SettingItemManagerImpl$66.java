/*
 * Switch callback that passes each switch change to setSupportOnlineStatus on the user manager
 * from IUserManager$_CC, the same call that SettingItemManagerImpl$65 makes.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.contact.api.IUserManager$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$66 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$66(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		IUserManager$_CC.get().setSupportOnlineStatus(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
