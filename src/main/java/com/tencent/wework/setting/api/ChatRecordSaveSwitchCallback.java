/*
 * Switch callback that passes each new checked state straight to the enterprise manager's
 * chat-record-save setting, with no check and no toast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

class ChatRecordSaveSwitchCallback implements SwitchDebugItemFactory.IOnSwitchChangeCallback{

        @Override
        public void onSwitchChange(Activity activity, boolean isChecked) {


            IEnterpriseMgr.get().setIS_CHAT_RECORD_SAVE_ENABLE(isChecked);
        }
       
    }
