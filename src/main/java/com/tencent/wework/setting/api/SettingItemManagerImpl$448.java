/*
 * Debug click callback that opens the hot-load interceptor screen for "ocr_v7a" and waits for a
 * result under request code 666.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.hotload.api.IHotLoad$_CC;

import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$448 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$448(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {
		// The hot-load module builds the Intent from the clicked activity, which also starts it.
		ResourceUtil.startActivityForResult(activity,
				666,
				IHotLoad$_CC.get().obtainIntent_HotLoadSoInterceptorActivity(activity, "ocr_v7a"));
	}

	final SettingItemManagerImpl settingItemManager;
}
