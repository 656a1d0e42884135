/*
 * Shows card or flow rules in a web view. A caller builds an intent with createIntent, which
 * stores dayflowInfos in the FuliManager singleton and the rest of the param in the intent.
 * initData reads both back through getParamFromIntent and then either loads a URL or builds a JSON
 * rules payload. buildRulesJsonAndLoad passes that payload to loadHtmlContent, which fills a
 * bundled HTML template on a background thread and loads the result on the main thread. initData
 * and the background task both use webView, so bindView must have bound it before initData runs.
 */
package com.tencent.wework.fuli.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.model.pb.WwFuli;
import com.tencent.wework.fuli.api.FuliLiuLiangRuleDetailActivity_Param;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import unnamed.ActivityTransitionHelper;
import unnamed.FuliManager;
import unnamed.LocaleUtil2;
import unnamed.Logger;
import unnamed.ResourceConfig;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

/**
 * Type 3 loads ruleParam.url directly, and it must be non-null. Every other type fills a bundled
 * HTML template with JSON built from the param.
 */
public class FuliLiuLiangRuleDetailActivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener {

    /**
     * Set once in initData and read afterwards by initView, buildRulesJsonAndLoad and the
     * background template task.
     */
    private FuliLiuLiangRuleDetailActivity_Param ruleParam;
    private TopBarView mTopBarView = null;
    private WwWebView webView = null;

    public static Intent createIntent(Context context, FuliLiuLiangRuleDetailActivity_Param param) {
        Intent intent = new Intent(context, FuliLiuLiangRuleDetailActivity.class);
        // With a null param nothing is stored, so the screen gets a default param, and its
        // dayflowInfos are whatever FuliManager held from an earlier putParamIntent.
        if (param != null) {
            intent = putParamIntent(param, intent);
        }
        return intent;
    }

    /**
     * dayflowInfos travel through FuliManager rather than the intent, so this method and
     * getParamFromIntent must be used as a pair.
     */
    public static Intent putParamIntent(FuliLiuLiangRuleDetailActivity_Param param, Intent i) {
        // FuliManager holds one slot, so another putParamIntent made before this screen reads the
        // slot replaces these values.
        FuliManager.getInstance().setDayflowInfos(param.dayflowInfos);
        i.putExtra("param", param);
        return i;
    }

    /**
     * A missing extra gives a default param rather than null. dayflowInfos is always overwritten
     * with what FuliManager holds.
     */
    public static FuliLiuLiangRuleDetailActivity_Param getParamFromIntent(Intent i) {
        FuliLiuLiangRuleDetailActivity_Param ret = i.getParcelableExtra("param");
        if (ret == null) {
            ret = new FuliLiuLiangRuleDetailActivity_Param();
        }
        ret.dayflowInfos = FuliManager.getInstance().getDayflowInfos();
        return ret;
    }

    /**
     * Builds {"data":{"list":[{"day","duration"}...],"total":sum},"rules":[...]}, with "data" only
     * for type 2. Example: durations 30 and 45 give a total of 75. If a JSONException is thrown,
     * jsonTemplate stays empty and nothing is loaded.
     */
    private void buildRulesJsonAndLoad() {

        String jsonTemplate = "";
        try {
            JSONObject rootJson = new JSONObject();

            /** 构造流量列表 */
            if (ruleParam.type == 2) {

                JSONArray jsonArrayList = new JSONArray();

                int totalUsedTimeOfMonth = 0;
                // For type 2, dayflowInfos must be non-null because its length is read. The total
                // is a plain int sum of dayUsedTime.
                for (int i = 0; i < ruleParam.dayflowInfos.length; ++i) {
                    WwFuli.DayflowInfo dayflowInfo = ruleParam.dayflowInfos[i];
                    JSONObject dayJson = new JSONObject();
                    dayJson.put("day", dayflowInfo.dayflag);
                    dayJson.put("duration", dayflowInfo.dayUsedTime);
                    totalUsedTimeOfMonth += dayflowInfo.dayUsedTime;
                    // i always equals the array's current size, so this inserts at index i and
                    // keeps the days in their original order.
                    jsonArrayList.add(i, dayJson);
                }

                JSONObject objList = new JSONObject();
                objList.put("list", jsonArrayList);
                objList.put("total", totalUsedTimeOfMonth);
                rootJson.put("data", objList);
            }

            JSONArray jsonArrayRules = new JSONArray();
            // Literal backslash-n sequences become real line breaks before the split, so "a\\nb"
            // yields the rules "a" and "b".
            String[] ruleArray = ruleParam.ruleTitle.replace("\\n", "\n").split("\n");
            // String.split drops trailing empty strings, so "a\nb\n" gives two rules. A rule title
            // with no line break gives one rule.
            for (String aRuleArray : ruleArray) {
                jsonArrayRules.add(aRuleArray);
            }
            rootJson.put("rules", jsonArrayRules);
            jsonTemplate = rootJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.debug("FuliLiuLiangRuleDetailActivity", jsonTemplate);
        loadHtmlContent(jsonTemplate);

    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.a1w);
        webView = (WwWebView) findViewById(R.id.a_a);
        // Returning false from shouldOverrideUrlLoading keeps links tapped in the page loading
        // inside this web view.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    private void initTopBarView() {
        mTopBarView.setButton(1,
                R.drawable.btn_back_selector, 0);
        mTopBarView.setOnButtonClickedListener(this);

        mTopBarView.setBackgroundColor(ResourceUtil.getColor(R.color.br));
        adjustSystemStatusBar(null, ResourceUtil.getColor(R.color.br));
        mTopBarView.setLeftButtonBackground(R.drawable.top_btn_bg_selector);
        mTopBarView.setRightButtonBackground(R.drawable.top_btn_bg_selector);
        mTopBarView.setTitleColor(ResourceUtil.getColor(R.color.ai));

        mTopBarView.setOnButtonClickedListener(this);
    }

    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(R.layout.h);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);

        // getParamFromIntent never returns null, so the type checks below need no null guard.
        ruleParam = getParamFromIntent(getIntent());

        if (ruleParam.type == 3) {
            webView.loadUrl(ruleParam.url);
            // The click count is reported only for URLs that start with this exact invite-register
            // rule prefix. Any other type-3 URL loads without a count.
            if (ruleParam.url.startsWith("https://portal.example/admin/appfuli/rule_detail?type=invite_register")) {
                SS.reportCount(EmCountReportItem.TJQY_GUIZE_CLICK, 1);
            }
        } else {
            buildRulesJsonAndLoad();
        }
    }

    @Override
    public void initView() {
        initTopBarView();

        ActivityTransitionHelper.setupTransition(this);

        // This reads ruleParam, so it relies on initData having run before initView.
        if (ruleParam.type == 2) {
            SS.reportEvent(78502928, "yj_liuliang_ruledetail", 1);
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        if (buttonId == 1) {
            onBackClick();
        }
    }

    /**
     * An empty JSON string returns without loading. Type 1 uses the card template and every other
     * type the flow template. An empty template ends the task silently.
     */
    private void loadHtmlContent(final String jsonTemplate) {
        if (StringUtil.isEmpty(jsonTemplate))
            return;

        // Template reading and substitution run in the background. Only the WebView call goes back
        // to the main thread, where WebView must be used.
        ThreadUtil.runOnBackground(new Runnable() {
            @Override
            public void run() {
                final StringBuilder builer = new StringBuilder();
                // Only type 1 uses the card template. Types 2 and any other non-3 type share the
                // flow template.
                if (ruleParam.type == 1) {
                    builer.append(ResourceConfig.readTemplate(FuliLiuLiangRuleDetailActivity.this, ResourceConfig.RULE_TEMPLATE_CARD));
                } else {
                    builer.append(ResourceConfig.readTemplate(FuliLiuLiangRuleDetailActivity.this, ResourceConfig.RULE_TEMPLATE_FLOW));
                }

                if (builer.length() <= 0)
                    return;
                //语言替换
                int codeIndex = builer.indexOf("$language$");
                String language = LocaleUtil2.getLanguageCode();
                if (codeIndex >= 0) {
                    builer.replace(codeIndex, codeIndex + "$language$".length()
                            , language);
                }
                //规则内容替换
                int nameIndex = builer.indexOf("$content$");
                if (nameIndex >= 0) {
                    builer.replace(nameIndex, nameIndex + "$content$".length(), jsonTemplate);
                }
                int useJs = builer.indexOf("$usejs$");
                if (useJs >= 0) {
                    // $usejs$ is always filled with "0".
                    builer.replace(useJs, useJs + "$usejs$".length(), "0");
                }
                final String html = builer.toString();
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The page is loaded as inline data with a null base URL, so the HTML
                        // string itself must hold everything the page needs.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                    }
                });
            }
        });
    }

}
