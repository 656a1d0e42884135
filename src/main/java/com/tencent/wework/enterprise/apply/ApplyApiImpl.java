/*
 * Implements the IApply service by delegation. Banner flags and per-app demo-experience flags are
 * read and written through the ApplyManager singleton, so every IApply caller shares that state.
 * The intent methods return launch intents built by each activity's own createIntent, and the grid
 * method builds a fresh ApprovalGroupGridAdapter. No state is held in this class itself.
 */
package com.tencent.wework.enterprise.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.enterprise.apply.controller.ApplyExpenceActivity;
import com.tencent.wework.enterprise.apply.controller.ApplyVocationActivity;
import com.tencent.wework.enterprise.apply.controller.ApprovalGroupActivity;
import com.tencent.wework.enterprise.apply.controller.LeaveCreateActivity;

import unnamed.ApprovalParams;
import unnamed.BaseApprovalGroupGridAdapter;
import unnamed.ApprovalGroupGridAdapter;
import unnamed.ApplyManager;

public class ApplyApiImpl implements IApply {
    @Override
    public boolean isShowAttendanceBanner() {
        return ApplyManager.getInstance().isShowAttendanceBanner();
    }

    @Override
    public void setShowAttendanceBanner(boolean result) {
        ApplyManager.getInstance().setShowAttendanceBanner(result);
    }

    @Override
    public void setShowWorkLogBanner(boolean result) {
        ApplyManager.getInstance().setShowWorkLogBanner(result);
    }

    @Override
    public void setHasShowWorkLogBanner(boolean result) {
        ApplyManager.getInstance().setHasShowWorkLogBanner(result);
    }

    @Override
    public Intent obtainIntent_LeaveCreateActivity(Context context) {
        // The leave screen's createIntent takes a second argument, which this entry point always
        // passes as null.
        return LeaveCreateActivity.createIntent(context, null);
    }

    @Override
    public Intent obtainIntent_ApprovalGroupActivity(Context context, ApprovalParams item) {
        return ApprovalGroupActivity.createIntent(context, item);
    }

    @Override
    public BaseApprovalGroupGridAdapter initApprovalGroupGridAdapter(Context context) {
        // A new adapter is created on every call, so each caller owns the instance it receives.
        return new ApprovalGroupGridAdapter(context);
    }

    @Override
    public Intent obtainIntent_ApplyVocationActivity(Activity act) {
        return ApplyVocationActivity.createIntent(act);
    }

    @Override
    public Intent obtainIntent_ApplyExpenceActivity(Activity act) {
        return ApplyExpenceActivity.createIntent(act);
    }

    @Override
    public int GetAppDemoExperienceFlag(int appid) {
        // The flag is keyed by app id, and reads and writes both go to the same ApplyManager
        // instance.
        return ApplyManager.getInstance().GetAppDemoExperienceFlag(appid);
    }

    @Override
    public void SetAppDemoExperienceFlag(int appid, int result) {
        ApplyManager.getInstance().SetAppDemoExperienceFlag(appid, result);
    }
}
