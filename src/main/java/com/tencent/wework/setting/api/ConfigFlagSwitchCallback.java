/*
 * Switch callback that passes the checked state directly to ConfigFactory.setFlag each time the
 * switch changes.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.ConfigFactory;

class ConfigFlagSwitchCallback  implements SwitchDebugItemFactory.IOnSwitchChangeCallback{

        @Override
        public void  onSwitchChange(Activity activity, boolean isChecked) {
            ConfigFactory.setFlag(isChecked);
        }
       
    }
