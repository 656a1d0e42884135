/*
 * Shows a local H5 introduction page with a top bar. Which HTML asset it loads depends on
 * OpenApiService.isShouldShowApp(10088L), and a version flag is written into the page text before
 * it is displayed.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonLocalH5Activity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.OpenApiService;

import unnamed.AssetTextUtils;
import unnamed.ResourceUtil;

public class CustomerServiceBehaviorDataAnalysisIntroActivity extends CommonLocalH5Activity {
    private static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomerServiceBehaviorDataAnalysisIntroActivity.class);
        return intent;
    }

    private void initTopBarView() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131826196);
    }

    /**
     * The only way in from outside, since createIntent is private.
     */
    public static void start(Context context) {
        ResourceUtil.startActivity(context, createIntent(context));
    }

    @Override
    public String getHtmlAssetPath() {
        String path;
        // When isShouldShowApp returns true the page variant with the app entry is loaded;
        // otherwise the one without it.
        if (OpenApiService.getService().isShouldShowApp(10088L)) {
            path = AssetTextUtils.PATH_WITH_APP_ENTRY;
        } else {
            path = AssetTextUtils.PATH_WITHOUT_APP_ENTRY;
        }
        return path;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public StringBuilder decorateHtml(StringBuilder html) {
        String htmlPlaceholders = "$version$";
        int mark = 0;

        String version;
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            version = "1";
        } else {
            version = "0";
        }

        // Only the first "$version$" is replaced: "v=$version$" becomes "v=1" for an
        // education-industry corp and "v=0" otherwise. Any later occurrences stay as they are, and
        // HTML without the placeholder is returned unchanged.
        mark = html.indexOf(htmlPlaceholders);
        if (mark != -1) {
            html.replace(mark, mark + htmlPlaceholders.length(), version);
        }

        return html;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
    }

    @Override
    public String logTag() {
        return "CustomerServiceBehaviorDataAnalysisIntroActivity";
    }
}
