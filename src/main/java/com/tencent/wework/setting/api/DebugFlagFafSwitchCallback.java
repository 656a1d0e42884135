/*
 * Switch callback that copies each checked state into the static DebugFlags.debugFlagFaf field
 * with no other effect.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.DebugFlags;

class DebugFlagFafSwitchCallback implements SwitchDebugItemFactory.IOnSwitchChangeCallback{

        @Override
        public void onSwitchChange(Activity activity, boolean isChecked) {
            DebugFlags.debugFlagFaf = isChecked;
        }
       
    }
