/*
 * Builds a WwWebView in code during initView and starts loading a fixed URL in it. It attaches a
 * client that logs when the page starts, finishes or fails, then hands the view to
 * WebViewManager.cacheWebView. A button on the screen opens DebugCommonWebviewActivity, which
 * calls obtainWebView on the same WebViewManager singleton. That lets a tester open a page that
 * was loaded beforehand.
 */
package com.tencent.wework.setting.controller.debugswitch;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.WwWebView;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.WebViewManager;

public class DebugSecOpenH5Activity extends CommonActivity {
    private WwWebView webView = null;
    private String testUrl = "http://www.baidu.com";

    /**
     * Layout resource id for this screen; it also holds the button that opens the second screen.
     */
    public int baseContentLayout() {
        return 2131494051;
    }

    @Override
    public void bindView() {
        super.bindView();
        this.webView = (WwWebView) findViewById(2131305460);
    }

    @Override
    public void initData(Context ctx, AttributeSet attrs) {
        super.initData(ctx, attrs);
    }

    @Override
    public void initView() {
        super.initView();
        getTopBar().setButton(1, 2131236417, -1);
        getTopBar().setButton(2, -1, "秒开网页测试");
        // Each tap starts the second web view screen with request code 0.
        findViewById(2131297377).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DebugCommonWebviewActivity.start(DebugSecOpenH5Activity.this);
            }
        });
        // Preload the page in a detached web view and hand it over to the manager
        this.webView = new WwWebView(ResourceUtil.appContext);
        this.webView.loadUrl(this.testUrl);
        this.webView.setWebViewClient(new WebViewClient() {
            // Each override calls the base WebViewClient behaviour and also writes the URL to the
            // log under the class TAG.
            public void onPageFinished(WebView view, String url) {
                Logger.d(DebugSecOpenH5Activity.TAG, new Object[]{"onPageFinished ", url});
                super.onPageFinished(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.t(DebugSecOpenH5Activity.TAG, new Object[]{"onPageStarted url is: ", url});
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.d(DebugSecOpenH5Activity.TAG, new Object[]{"onReceivedError ", failingUrl});
            }
        });
        // The view goes to the manager's cache while the load may still be in progress.
        WebViewManager.getInstance().cacheWebView(this.webView);
    }

    public String logTag() {
        return "DebugSecOpenH5Activity";
    }
}
