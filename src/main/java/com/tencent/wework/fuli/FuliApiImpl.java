/*
 * Implements the IFuli service by forwarding each call unchanged: the feature flag, usage-time
 * marks, flush and report uploads, and the entry-info refresh go to the FuliManager singleton.
 * Over-scroll setup goes to OverScrollHelper, and the flow page opens through a static FuliManager
 * call. The four obtainIntent methods hand their context and Parcelable param to the matching
 * activity's createIntent. The class has no fields, so each result depends only on those
 * delegates. IFuli's ImplApi annotation names this class, and callers reach it through
 * IFuli.get().
 */
package com.tencent.wework.fuli;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;

import com.tencent.wework.foundation.callback.IFuLiDataCallback;
import com.tencent.wework.fuli.api.FuliActivity_Param;
import com.tencent.wework.fuli.api.FuliLiuLiangRuleDetailActivity_Param;
import com.tencent.wework.fuli.api.FuliWorkHoursRankListActivity_Param;
import com.tencent.wework.fuli.api.IFuli;
import com.tencent.wework.fuli.api.JobSummaryWxShareActivity_Param;
import com.tencent.wework.fuli.controller.FuliActivity;
import com.tencent.wework.fuli.controller.FuliLiuLiangRuleDetailActivity;
import com.tencent.wework.fuli.controller.FuliWorkHoursRankListActivity;
import com.tencent.wework.fuli.controller.JobSummaryWxShareActivity;

import unnamed.OverScrollController;
import unnamed.OverScrollHelper;
import unnamed.OverScrollSupport.OverScrollListener;
import unnamed.FuliManager;

public class FuliApiImpl implements IFuli {
    @Override
    public boolean isFuliFeatureEnable() {
        // The manager is looked up through getInstance() on every call rather than kept in a
        // field, so this object holds no reference to it.
        return FuliManager.getInstance().isFuliFeatureEnable();
    }

    @Override
    public void forceFlushFGUse() {
        FuliManager.getInstance().forceFlushFGUse();
    }

    @Override
    public Object queryAppItemData(String containorId) {
        // The manager's result comes back as a plain Object, so callers must cast it to whatever
        // type is stored for that container id.
        return FuliManager.getInstance().queryAppItemData(containorId);
    }

    @Override
    public void markFuliUseEndTime() {
        FuliManager.getInstance().markFuliUseEndTime();
    }

    @Override
    public void markFuliUseStartTime() {
        FuliManager.getInstance().markFuliUseStartTime();
    }

    @Override
    public void markAccuConvEntry() {
        FuliManager.getInstance().markAccuConvEntry();
    }

    @Override
    public void markFGUseFlushUpload(IFuLiDataCallback iFuLiDataCallback) {
        // The callback is passed through untouched, and FuliManager decides when and on which
        // thread it fires.
        FuliManager.getInstance().markFGUseFlushUpload(iFuLiDataCallback);
    }

    @Override
    public OverScrollController setUpOverScrollAndListener(ScrollView scrollView, OverScrollListener overScrollListener) {
        // This is a static helper call, so no manager instance is involved, and the controller it
        // builds goes straight back to the caller.
        return OverScrollHelper.setUpOverScrollAndListener(scrollView, overScrollListener);
    }

    @Override
    public void gotoFuliFlowPage(Context context) {
        // This is called on the FuliManager class itself rather than on getInstance(), so it is a
        // static method.
        FuliManager.gotoFuliFlowPage(context);
    }

    @Override
    public void markFGUseReportUpload(long timestamp, IFuLiDataCallback callback) {
        FuliManager.getInstance().markFGUseReportUpload(timestamp, callback);
    }

    @Override
    public void updateFuliEntryInfo(IFuLiDataCallback iFuLiDataCallback) {
        FuliManager.getInstance().updateFuliEntryInfo(iFuLiDataCallback);
    }

    @Override
    public Intent obtainIntent_FuliActivity(Context context, FuliActivity_Param param) {
        // Each obtainIntent method builds its Intent through the target activity's static
        // createIntent, so how the param is packed into the Intent is defined there.
        return FuliActivity.createIntent(context, param);
    }
    @Override
    public Intent obtainIntent_FuliWorkHoursRankListActivity(Context context, FuliWorkHoursRankListActivity_Param param) {
        return FuliWorkHoursRankListActivity.createIntent(context, param);
    }
    @Override
    public Intent obtainIntent_FuliLiuLiangRuleDetailActivity(Context context, FuliLiuLiangRuleDetailActivity_Param param) {
        return FuliLiuLiangRuleDetailActivity.createIntent(context, param);
    }
    @Override
    public Intent obtainIntent_JobSummaryWxShareActivity(Context context, JobSummaryWxShareActivity_Param param) {
        return JobSummaryWxShareActivity.createIntent(context, param);
    }
}
