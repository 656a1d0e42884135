/*
 * Click callback that asks the IVoip$_CC accessor for an Intent aimed at the cloud meeting main
 * activity, built from the clicked activity, and then starts that Intent through ResourceUtil.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.voip.api.IVoip$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$449 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$449(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {
		Intent intent = IVoip$_CC.get().obtainIntent_CloudMeetingMainActivity(activity);
		ResourceUtil.startActivity(intent);
	}

	final SettingItemManagerImpl settingItemManager;
}
