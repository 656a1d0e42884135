/*
 * Handles one scheme for the activity's local H5 page: each run passes the WebView and the url it
 * received, together with the captured activity, to the static forwardFilter, which does all the
 * work.
 */
package com.tencent.wework.customerservice.controller;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.CommonLocalH5Activity;

public final /* synthetic */ class MemberAnalysisSchemeHandler1 implements CommonLocalH5Activity.SchemeHandler {
    private final /* synthetic */ CustomerServiceBehaviorDataMemberAnalysisActivity activity;

    public /* synthetic */ MemberAnalysisSchemeHandler1(CustomerServiceBehaviorDataMemberAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(WebView webView, String url) {
        CustomerServiceBehaviorDataMemberAnalysisActivity.forwardFilter(this.activity, webView, url);
    }
}
