/*
 * Click callback that opens the calendar event detail activity through the IEnterprise$_CC
 * accessor, passing the clicked activity as the context and null as the second argument.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprise.api.IEnterprise$_CC;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$5 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$5(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {
		IEnterprise$_CC.get().start_CalendarEventDetailActivity(activity, null);
	}

	final SettingItemManagerImpl settingItemManager;
}
