/*
 * Service interface for the fuli features, registered with the component framework through
 * ImplApi, with FuliApiImpl as its implementation. Callers obtain it with IFuli.get(), which goes
 * through IFuli$_CC to MK.service. It covers the feature flag, usage timing marks, callback-based
 * uploads and refreshes, and over-scroll setup. It also builds Intents for four activities from
 * their Parcelable param classes.
 */
package com.tencent.wework.fuli.api;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.callback.IFuLiDataCallback;

import unnamed.OverScrollController;
import unnamed.OverScrollSupport.OverScrollListener;

/**
 * The string is FuliApiImpl's fully qualified class name, so it has to change if that class is
 * moved or renamed.
 */
@ImplApi(name = "com.tencent.wework.fuli.FuliApiImpl")
public interface IFuli extends IApi {
    /** The registered implementation, from MK. */
    static IFuli get() {
        return IFuli$_CC.get();
    }

    boolean isFuliFeatureEnable();

    void forceFlushFGUse();

    Object queryAppItemData(String containorId);

    void markFuliUseEndTime();

    void markFuliUseStartTime();

    void markAccuConvEntry();

    void markFGUseFlushUpload(IFuLiDataCallback iFuLiDataCallback);

    OverScrollController setUpOverScrollAndListener(ScrollView scrollView, OverScrollListener overScrollListener);

    void gotoFuliFlowPage(Context context);

    void markFGUseReportUpload(long timestamps, IFuLiDataCallback iFuLiDataCallback);

    void updateFuliEntryInfo(IFuLiDataCallback iFuLiDataCallback);

    Intent obtainIntent_FuliActivity(Context context, FuliActivity_Param param);

    Intent obtainIntent_FuliWorkHoursRankListActivity(Context context, FuliWorkHoursRankListActivity_Param param);

    Intent obtainIntent_FuliLiuLiangRuleDetailActivity(Context context, FuliLiuLiangRuleDetailActivity_Param param);

    Intent obtainIntent_JobSummaryWxShareActivity(Context context, JobSummaryWxShareActivity_Param param);
}
