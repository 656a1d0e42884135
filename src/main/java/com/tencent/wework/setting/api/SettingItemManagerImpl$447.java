/*
 * Click callback that launches the activity class returned by
 * getDocConfirmationDetailsActivityClass, building the Intent from the SuperActivity stored at
 * construction and starting it through ResourceUtil.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.wedoc.api.IWeDoc$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$447 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$447(SettingItemManagerImpl settingItemManager, SuperActivity activity) {
		this.settingItemManager = settingItemManager;
		this.activity = activity;
	}

	@Override
	public void onClick(Activity activity) {
		// The Intent's context is this.activity, the constructor's SuperActivity, not the Activity
		// passed to onClick.
		Intent intent = new Intent(this.activity, IWeDoc$_CC.get().getDocConfirmationDetailsActivityClass());
		ResourceUtil.startActivity(intent);
	}

	final SettingItemManagerImpl settingItemManager;
	final SuperActivity activity;
}
