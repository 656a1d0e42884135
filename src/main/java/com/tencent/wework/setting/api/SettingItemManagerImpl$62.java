/*
 * Switch callback that forwards the new switch state to setWechatContactEnabled on the contact
 * manager from IContactManager$_CC; the activity argument plays no part.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactManager$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$62 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$62(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		IContactManager$_CC.get().setWechatContactEnabled(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
