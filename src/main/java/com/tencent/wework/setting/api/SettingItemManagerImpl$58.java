/*
 * Switch callback that passes the new state to setIsCurrentGeneralNumberEnabled on the manager
 * from IEnterpriseMgr$_CC; the activity argument is not used, and this object keeps no copy.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$58 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$58(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		IEnterpriseMgr$_CC.get().setIsCurrentGeneralNumberEnabled(isOn);
	}

	final SettingItemManagerImpl settingItemManager;
}
