/*
 * Click callback that reads the group admin count limit from the IMsg$_CC accessor and shows it in
 * a toast, prefixed with "count:"; the clicked activity is not used.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.msg.api.IMsg$_CC;

import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;

public class SettingItemManagerImpl$57 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$57(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {
		ToastUtil.showToast("count:" + IMsg$_CC.get().getGroupAdminCountLimit());
	}

	final SettingItemManagerImpl settingItemManager;
}
