/*
 * Click handler that reports a guide statistics event and then opens the more-guide web page in
 * the app's web launcher.
 */
package com.tencent.wework.homeschool.controller;

import android.view.View;

import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;

final class MoreGuideClickListener implements View.OnClickListener {
    public static final MoreGuideClickListener INSTANCE = new MoreGuideClickListener();

    MoreGuideClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // The event is reported before the page opens, so each click is counted even if opening
        // the page fails.
        SS.reportEvent(79505458, "commu_more_guide", 1);
        JsWebLauncher.openUrl(ResourceUtil.appContext, "", "https://portal.example/admin/eduContacts/guide");
    }
}
