/*
 * Declares the contract of the apply module. It covers attendance and work-log banner flags,
 * launch intents for LeaveCreateActivity, ApplyExpenceActivity, ApplyVocationActivity and
 * ApprovalGroupActivity, an approval-group grid adapter factory, and per-app demo-experience
 * flags. Callers get an instance through the static get, which forwards to IApply$_CC.
 */
package com.tencent.wework.enterprise.apply.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

import unnamed.ApprovalParams;
import unnamed.BaseApprovalGroupGridAdapter;

/**
 * The name string is the fully qualified name of ApplyApiImpl in this module.
 */
@ImplApi(name = "com.tencent.wework.enterprise.apply.ApplyApiImpl")
public interface IApply extends IApi {
    /** The registered implementation, from MK. */
    static IApply get() {
        return IApply$_CC.get();
    }

    boolean isShowAttendanceBanner();

    void setShowAttendanceBanner(boolean result);

    void setShowWorkLogBanner(boolean result);

    void setHasShowWorkLogBanner(boolean result);

    Intent obtainIntent_LeaveCreateActivity(Context context);

    Intent obtainIntent_ApplyExpenceActivity(Activity act);

    Intent obtainIntent_ApplyVocationActivity(Activity act);

    public BaseApprovalGroupGridAdapter initApprovalGroupGridAdapter(Context context);

    Intent obtainIntent_ApprovalGroupActivity(Context context, ApprovalParams item);

    int GetAppDemoExperienceFlag(int AppId);

    void SetAppDemoExperienceFlag(int AppId, int flag);
}
