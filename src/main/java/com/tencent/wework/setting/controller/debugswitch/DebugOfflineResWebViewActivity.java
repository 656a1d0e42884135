/*
 * Opens a screen with a rich web view that loads a fixed industry page as soon as the view is set
 * up. It is started through start or launch, which build an explicit intent for
 * ResourceUtil.startActivity. bindView looks up the web view and initView loads the page, so
 * bindView has to run first.
 */
package com.tencent.wework.setting.controller.debugswitch;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.OfflineResourceRichWebView;

import unnamed.ResourceUtil;

public class DebugOfflineResWebViewActivity extends CommonActivity {
    private OfflineResourceRichWebView webView;
    /**
     * This is the page loadData opens.
     */
    private String industryUrl = "https://admin.example/wework_admin/industry/retail/customerIntro?_offid=5d9eceded00ba30e9cce9e4b";
    private String sheetUrl = "https://sheets.example/sheet/DQVhocU9hcUtlcUNT?appid=YOUR_APP_ID&od_appid=YOUR_APP_ID&sharecode=YOUR_SHARE_CODE&tab=BB08J2";

    private static Intent createIntent(final Context context, final Class<?> cls) {
        final Intent intent = new Intent();
        intent.setClass(context, cls);
        return intent;
    }

    /**
     * Uses the web view found in bindView; it would fail with a null webView if called before
     * bindView.
     */
    private void loadData() {
        webView.loadUrl(industryUrl); //测试零售行业呈现页测试
    }

    /**
     * Despite its name, result is the request code passed to ResourceUtil.startActivity.
     */
    public static void launch(Context context, int result) {
        ResourceUtil.startActivity(context, result, createIntent(context, DebugOfflineResWebViewActivity.class));
    }

    public static void start(Context context) {
        launch(context, 0);
    }

    /**
     * Layout resource id; it must contain the OfflineResourceRichWebView that bindView looks up.
     */
    public int baseContentLayout() {
        return 2131494049;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.webView = (OfflineResourceRichWebView) findViewById(2131305460);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, 2131236417, -1);
        getTopBar().setButton(2, -1, "离线包测试网页");
        // Loading starts only after the top bar has been set up.
        loadData();
    }

    public String logTag() {
        return "DebugOfflineResWebViewActivity";
    }
}
