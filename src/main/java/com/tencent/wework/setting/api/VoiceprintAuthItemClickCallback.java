/*
 * Debug click action that asks ISetting to start the voiceprint auth record screen from the
 * activity, passing 0.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

class VoiceprintAuthItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {
            ISetting.get().startVoiceprintAuthRecordActivity(activity, 0);
        }
       
    }
