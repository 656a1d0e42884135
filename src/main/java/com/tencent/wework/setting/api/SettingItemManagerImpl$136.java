/*
 * Debug click handler that calls forceSetWeixinExpried on the enterprise manager and then shows a
 * fixed short toast.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;

import unnamed.ToastUtil;
import unnamed.SettingItemManagerImpl;

public class SettingItemManagerImpl$136 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl this$0;

    public SettingItemManagerImpl$136(SettingItemManagerImpl this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(Activity activity) {
        IEnterpriseMgr$_CC.get().forceSetWeixinExpried();
        // The toast follows the call unconditionally; nothing returned by forceSetWeixinExpried is
        // checked first.
        ToastUtil.showToast("微信授权已过期", 0);
    }
}
