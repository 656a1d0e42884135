/*
 * Shows the detail screen for one kind of third-party app, built on the third-party detail screen.
 * Its launch method switches to a sub-admin subclass when the current user is a sub-admin. After
 * each parent refresh it blanks top-bar button 128.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.Logger;
import unnamed.ResourceUtil;

public class EnterpriseWechatAppManagerDetailActivity extends EnterpriseThirdPartyAppManagerDetailActivity {

    @Override
    public void initView() {
        super.initView();
        Logger.log("EnterpriseWechatAppManagerDetailActivity",
                "initView");
    }

    @Override
    public void refreshView() {
        super.refreshView();
        getTopBar().setButton(128, 0, "");
    }

    /**
     * Both roles start through startActivityForResult with the caller's requestCode; only the
     * target class differs.
     */
    public static void launch(Context ctx, int requestCode, final EnterpriseCustomAppManagerActivity_Param param) {
        Intent intent = obtainIntent(ctx, EnterpriseWechatAppManagerDetailActivity.class, param);
        if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(ctx, SubAdminEnterpriseWechatAppManagerDetailActivity.class);
        }
        ResourceUtil.startActivityForResult(ctx, requestCode, intent);
    }
}
