/*
 * Switch callback that passes the new state to setIsPstnDirectCallEnabled on the manager from
 * IEnterpriseMgr$_CC; the activity argument is not used, and this object keeps no copy.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$59 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$59(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		IEnterpriseMgr$_CC.get().setIsPstnDirectCallEnabled(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
