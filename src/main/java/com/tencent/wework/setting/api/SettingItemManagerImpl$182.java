/*
 * Applies a debug switch to the main tab. It sets mainTabDebugSwitch, clears the sub-switch, then
 * runs a Runnable stored as a view tag in the open WwMainActivity.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.launch.WwMainActivity;

import unnamed.ActivityStack;
import unnamed.DebugFlags;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$182 implements SwitchDebugItemFactory.IOnSwitchChangeCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$182(SettingItemManagerImpl manager) {
        this.this$0 = manager;
    }

    @Override
    public void onSwitchChange(Activity activity, boolean isOpen) {
        DebugFlags.mainTabDebugSwitch.setOn(isOpen);
        // The sub-switch is forced off on every change, whether the main switch was turned on or
        // off.
        DebugFlags.mainTabDebugSubSwitch.setOn(false);
        // A failed activity lookup, a missing view or a tag that is not a Runnable is caught and
        // ignored, and the flags above stay set.
        try {
            // run the refresh task stored as a tag on the main activity's view
            ((Runnable) ((WwMainActivity) ActivityStack.peekActivity(WwMainActivity.class)).findViewById(2131303625).getTag(2131303625)).run();
        } catch (Exception e) {
        }
    }
}
