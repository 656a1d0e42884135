/*
 * Switch callback that sets DebugFlags.isDocumentEnableForce from the switch and saves it to the
 * ConfigFactory preferences under the key IS_DOCMENT_ENABLE_FORCE, spelled exactly as written.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$50 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$50(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		DebugFlags.isDocumentEnableForce = isOn;
		// Must keep that exact key string, since any reader of this preference looks it up by the
		// same text.
		ConfigFactory.getInstance().getPreferences().setBoolean("IS_DOCMENT_ENABLE_FORCE", DebugFlags.isDocumentEnableForce);
	}

	final SettingItemManagerImpl settingItemManager;
}
