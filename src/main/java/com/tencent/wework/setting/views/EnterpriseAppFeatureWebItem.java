/*
 * A WebView used as a non-interactive page preview. Both constructors apply the same settings, and
 * the view records the last URL passed to loadUrl so callers can read it back through getLoadUrl.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import android.support.annotation.Keep;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class EnterpriseAppFeatureWebItem extends WebView {
    /**
     * Empty until the first loadUrl call, then updated before each load starts, null included.
     */
    private String url = "";

    public EnterpriseAppFeatureWebItem(Context context) {
        super(context);
        initSettings();
    }

    public EnterpriseAppFeatureWebItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initSettings();
    }

    private final void initSettings() {
        // Installs a default chrome client, fits wide pages to the view width through wide
        // viewport plus overview mode, and enables JavaScript.
        setWebChromeClient(new WebChromeClient());
        WebSettings settings = getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "settings");
        settings.setUseWideViewPort(true);
        WebSettings settings2 = getSettings();
        Intrinsics.checkNotNullExpressionValue(settings2, "settings");
        settings2.setLoadWithOverviewMode(true);
        WebSettings settings3 = getSettings();
        Intrinsics.checkNotNullExpressionValue(settings3, "settings");
        settings3.setJavaScriptEnabled(true);
    }

    public final String getLoadUrl() {
        return this.url;
    }

    @Override
    public void loadUrl(String url) {
        this.url = url;
        super.loadUrl(url);
    }

    // Touches are consumed so the preview cannot be interacted with
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Returning true without calling super also keeps the base class from scrolling or zooming
        // the page.
        return true;
    }
}
