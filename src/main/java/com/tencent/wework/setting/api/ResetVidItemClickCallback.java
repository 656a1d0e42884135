/*
 * Debug click action that calls ConfigFactory.resetAllForVid with the current account's vid, then
 * shows a toast saying it was reset.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.login.api.IAccount;

import unnamed.ConfigFactory;
import unnamed.ToastUtil;

class ResetVidItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {

            ConfigFactory.resetAllForVid(IAccount.get().getVid());
            ToastUtil.showToast("已重置");
        }
       
    }
