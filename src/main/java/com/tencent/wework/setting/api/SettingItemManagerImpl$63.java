/*
 * Debug click callback that reads the system config each time it is clicked and shows three of its
 * intervals in a dialog.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.model.pb.WwAllconfig;

import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.StringUtil;

public class SettingItemManagerImpl$63 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$63(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {

		StringBuilder sb = new StringBuilder();

		// This is read synchronously on the click thread. No callback is involved.
		WwAllconfig.systemconfig config = ISetting$_CC.get().getSystemConfig();

		// If config is null, nothing is appended. The dialog still opens, with an empty message.
		if (null != config) {

			// Three lines, each interval passed through DateFormatter.formatInterval. The last line has
			// no trailing separator.
			sb.append("getCorpChangeInterval:").append(DateFormatter.formatInterval(config.getCorpChangeInterval)).append(StringUtil.lineSeparator())
					.append("queryOnlineStatusInterval:").append(DateFormatter.formatInterval(config.queryOnlineStatusInterval)).append(StringUtil.lineSeparator())
					.append("localWorkTimeExpire:").append(DateFormatter.formatInterval(config.localWorkTimeExpire));
		}

		// The dialog is shown in every case. It has one button, whose label comes from a string
		// resource, and no click listener.
		DialogUtil.showAlert(activity,
				null,
				sb.toString(),
				ResourceUtil.format(ResourceUtil.getString(2131823994), new Object[0]), null);
	}

	final SettingItemManagerImpl settingItemManager;
}
