/*
 * Starts or stops FeatureToggle from a switch. It starts only when the switch turns on and
 * FeatureToggle.isStarted is false. Every other case, including turning on while already started,
 * calls stop.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.FeatureToggle;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$19 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$19(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        if (!isOpen || FeatureToggle.isStarted) {
            FeatureToggle.stop();
        } else {
            FeatureToggle.start();
        }
    }
}
