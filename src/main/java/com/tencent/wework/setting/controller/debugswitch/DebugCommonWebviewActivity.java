/*
 * Shows a web view taken from WebViewManager, stretched to fill a LinearLayout container. Callers
 * open the screen through start or launch, which build an explicit intent and pass it to
 * ResourceUtil.startActivity. bindView looks up the container, and initView then fills in the top
 * bar and inserts the web view, so initView needs bindView to have run first. finish empties the
 * container again.
 */
package com.tencent.wework.setting.controller.debugswitch;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.WwWebView;

import unnamed.ResourceUtil;
import unnamed.WebViewManager;

public class DebugCommonWebviewActivity extends CommonActivity {

    private LinearLayout mContainer;
    private WwWebView webView;

    /**
     * Builds an explicit intent that targets cls in the caller's package, with no extras.
     */
    private static Intent createIntent(Context context, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        return intent;
    }

    /**
     * Passes the request code through to ResourceUtil.startActivity; start() always uses 0.
     */
    public static void launch(Context context, int requestCode) {
        ResourceUtil.startActivity(context, requestCode, createIntent(context, DebugCommonWebviewActivity.class));
    }

    public static void start(Context context) {
        launch(context, 0);
    }

    /**
     * Layout resource for this screen; the container that bindView looks up must be inside it.
     */
    public int baseContentLayout() {
        return 2131494039;
    }

    @Override
    public void bindView() {
        super.bindView();
        // The web view is added to this container in initView, so the lookup has to succeed before
        // then.
        this.mContainer = (LinearLayout) findViewById(2131298154);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after the base finish and takes the web view out of this screen's container.
        this.mContainer.removeAllViews();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, 2131236417, -1);
        // Button slot 2 gets a text label ("web page") and no icon; slot 1 gets an icon and no
        // text.
        getTopBar().setButton(2, -1, "网页");
        // Reuse the web view that was prepared in advance
        this.webView = WebViewManager.getInstance().obtainWebView();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Index 0 puts the web view first among the container's children, and MATCH_PARENT in both
        // directions makes it fill the container.
        this.mContainer.addView(this.webView, 0, layoutParams);
    }

    public String logTag() {
        return "DebugCommonWebviewActivity";
    }
}
