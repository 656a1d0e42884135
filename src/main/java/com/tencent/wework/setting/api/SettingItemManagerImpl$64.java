/*
 * Click callback that requests system info from SettingManager and, once it answers, shows an
 * alert listing corp status flags, system config intervals and the rest type.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetSystemInfoCallback;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.StringUtil;

public class SettingItemManagerImpl$64 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$64(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {
		// The alert is built inside this callback, so it appears only after getSystemInfo answers;
		// errorCode itself is never read.
		SettingManager.getInstance().getSystemInfo(new IGetSystemInfoCallback() {

			@Override
			public void onResult(int errorCode, WwAllconfig.systemconfig systemConfig) {

				Corpinfo.CorpConfig corpConfig = IEnterpriseMgr$_CC.get().getCurrentCorpInfo();

				StringBuilder sb = new StringBuilder();

				// When corp info is null, both status lines are left out.
				if (null != corpConfig) {
					sb.append("supportWorkTimeStatus:").append(corpConfig.supportWorkTimeStatus).append(StringUtil.lineSeparator())
							.append("supportOnlineStatus:").append(corpConfig.supportOnlineStatus);
				}

				if (null != systemConfig) {

					// This separator ends the corp section, or opens the text when corpConfig was
					// null.
					sb.append(StringUtil.lineSeparator())
							.append("getHolidayInterval:").append(systemConfig.getHolidayInterval).append(StringUtil.lineSeparator())
							.append("queryOnlineStatusInterval:").append(systemConfig.queryOnlineStatusInterval);
				}

				// Always appended, so with both configs null the report is one separator followed
				// by this getRestType entry.
				sb.append(StringUtil.lineSeparator()).append("getRestType:").append(ISetting$_CC.get().getRestType());

				DialogUtil.showAlert(activity,
						null,
						sb.toString(),
						ResourceUtil.format(ResourceUtil.getString(2131823994), new Object[0]), null);
			}
		}, true);
	}

	final SettingItemManagerImpl settingItemManager;
}
