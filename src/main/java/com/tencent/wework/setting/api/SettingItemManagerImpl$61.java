/*
 * Click callback that fetches update-helper debug text from ISetting$_CC, shows it in an alert on
 * the clicked activity, and copies it to the clipboard under the label debuginfo when the dialog's
 * listener runs.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$61 implements ClickDebugItemFactory.IOnItemClickCallback {
	public SettingItemManagerImpl$61(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onClick(Activity activity) {

		// Must be final so the anonymous listener can capture it, which means the copied text is
		// exactly the text shown.
		final String debugInfo = ISetting$_CC.get().debugInfo_UpdateHelper();

		DialogUtil.showAlertWithCallback(activity,
				null,
				debugInfo,
				ResourceUtil.format(ResourceUtil.getString(2131824552), new Object[0]),
				null, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						ResourceUtil.copyToClipboard("debuginfo", debugInfo);
					}
				});
	}

	final SettingItemManagerImpl settingItemManager;
}
