/*
 * Switch callback that sets the static DebugHelperProxy.DebugFlag.specialEnterpriseType to an enum
 * ordinal: OpenApiMode when switched on and Default when switched off.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.common.utils.DebugHelperProxy;

import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$69 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
	public SettingItemManagerImpl$69(SettingItemManagerImpl settingItemManager) {
		this.settingItemManager = settingItemManager;
	}

	@Override
	public void onSwitchChange(Activity activity, boolean isOn) {
		if (isOn) {
			// The field stores the ordinal int, so reordering the SpecialEnterpriseType constants
			// would change the value stored here.
			DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.OpenApiMode.ordinal();
		} else {
			DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.Default.ordinal();
		}
	}

	final SettingItemManagerImpl settingItemManager;
}
