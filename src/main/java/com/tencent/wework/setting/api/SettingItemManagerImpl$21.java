/*
 * Switch callback that copies the new switch state into DebugFlags.IS_LOG_ENCRPTE and then
 * reconfigures Logger from the current DebugFlags values.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$21 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$21(SettingItemManagerImpl settingItemManagerImpl) {
        this.this$0 = settingItemManagerImpl;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOn) {
        // The flag must be set before Logger.configure runs, because configure reads it back from
        // DebugFlags. Swapping the two lines would pass the old value.
        DebugFlags.IS_LOG_ENCRPTE = isOn;
        Logger.configure(DebugFlags.IS_OPEN_LOG, DebugFlags.logOption, DebugFlags.IS_LOG_ENCRPTE, DebugFlags.IS_PUBLISH);
    }
}
