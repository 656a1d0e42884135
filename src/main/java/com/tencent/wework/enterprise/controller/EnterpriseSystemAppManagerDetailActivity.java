/*
 * Shows the detail screen for built-in system apps. Its launch method picks a concrete activity
 * class from the user's role and the app id. refreshView adds only the top-bar change on top of
 * the parent.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.ResourceUtil;

public class EnterpriseSystemAppManagerDetailActivity extends EnterpriseCustomAppManagerActivity {

    @Override
    public String logTag() {
        return "EnterpriseSystemAppManagerDetailActivity";
    }

    /**
     * Order matters: sub-admins first get the sub-admin class, and ids 10031 and 10001 narrow it
     * to specific sub-admin subclasses. The 10079/10081 check runs last and applies to every user,
     * so it overrides both. For example, a sub-admin opening id 10079 lands on
     * WedocQydiskAppManagerDetailActivity. A null param skips all id checks.
     */
    public static void launch(Context ctx, int requestCode, final EnterpriseCustomAppManagerActivity_Param param) {
        Intent intent = obtainIntent(ctx, EnterpriseSystemAppManagerDetailActivity.class, param);
        if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(ctx, SubAdminEnterpriseSystemAppManagerDetailActivity.class);
            if (param != null) {
                if (param.mId == 10031L) {
                    intent.setClass(ctx, SubAdminEnterpriseCloudDiskAppManagerDetailActivity.class);
                } else if (param.mId == 10001L) {
                    intent.setClass(ctx, SubAdminEnterpriseAnnouncementAppManagerDetailActivity.class);
                }
            }
        }
        if (param != null) {
            if (param.mId == 10079L ||
                    param.mId == 10081L) {
                intent.setClass(ctx, WedocQydiskAppManagerDetailActivity.class);
            }
        }
        ResourceUtil.startActivityForResult(ctx, requestCode, intent);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        getTopBar().setButton(128, 0, 0);
    }
}
