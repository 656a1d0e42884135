/*
 * Web page for work-log statistics details. buildStatisticsDetailIntent points a web intent at a
 * local asset page, retargets it at this class, and attaches the statistics param. When the page
 * is created, initData and initJsApi read the param back through getParam2, and initJsApi
 * registers a StatisticsDataJsApi fed with the param's jsonStr.
 */
package com.tencent.wework.common.web;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.enterprise.worklog.api.LogStatisticsDetailActivity_Param;

import unnamed.LocaleUtil;
import unnamed.StatisticsDataJsApi;
import unnamed.FilePreviewer;

/**
 * 日志统计详情页
 */
public class LogStatisticsDetailActivity extends JsWebActivity {


    private boolean firstLoad = true;
    private LogStatisticsDetailActivity_Param statisticsParam;

    @Override
    protected void initJsApi(FilePreviewer jsFilePreviewer) {
        super.initJsApi(jsFilePreviewer);
        LogStatisticsDetailActivity_Param param = (LogStatisticsDetailActivity_Param) getParam2();
        statisticsParam = param;
        // Without a param, the JS api receives an empty string instead of JSON.
        jsFilePreviewer.addJsApi(new StatisticsDataJsApi(jsFilePreviewer, param != null ? statisticsParam.jsonStr : ""));
    }

    public static Intent buildStatisticsDetailIntent(Context context, String title, String templateId, String itemId,
                                                     LogStatisticsDetailActivity_Param param) {

        String strUrl = "file:///android_asset/worknoteAnalysisView.html?tempid=" + templateId + "&itemid=" + itemId +
                "&language=" + LocaleUtil.getLanguage();

        Intent intent = JsWebLauncher.createWebIntent(context, title, strUrl);
        intent.putExtra("extra_web_image_content_url", "");
        intent.putExtra("extra_web_hide_collect", false);
        intent.putExtra("extra_open_app_id", 0);
        //传入参数
        intent.putExtra("extra_key_param", param);
        // Replaces the JsWebActivity target chosen by createWebIntent, so this subclass opens with
        // the same extras.
        intent.setClass(context, LogStatisticsDetailActivity.class);
        return intent;
    }

    @Override
    public void initData(Context context, AttributeSet attr) {
        statisticsParam = (LogStatisticsDetailActivity_Param) getParam2();
        super.initData(context, attr);
    }

    @Override
    public void initView() {
        super.initView();
    }

}
