/*
 * Debug click action that resets several stored values for the current account, covering the file
 * list's first-enter flag and the message list tool panel's saved data.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;

import unnamed.AccountInfo;
import unnamed.ConfigFactory;

class ClearFileListDataItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {
            // The vid is appended to the key, so only the current account's flag is set back to
            // true.
            ConfigFactory.getInstance().getPreferenceStore().setBoolean("key_wechat_file_list_first_enter_" + AccountInfo.getVid(), true);
            IMsg.get().debugClearSavedData_MessageListToolPanelHelper();
            // Every ConfigFactory setter from here on uses the vid from IAccount. This one writes
            // an empty string for it.
            ConfigFactory.setStringForVid("", IAccount.get().getVid());
            ConfigFactory.setBoolForVid(IAccount.get().getVid(),true);
            ConfigFactory.setBoolForVidB(false,IAccount.get().getVid());
            ConfigFactory.setBoolForVidC(false,IAccount.get().getVid());
        }
       
    }
