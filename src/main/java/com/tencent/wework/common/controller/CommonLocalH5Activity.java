/*
 * Hosts a web view that renders an HTML template from the app's assets, filled with data the
 * subclass supplies. initView installs the web client, schedules a progress dialog for 500 ms
 * later, then asks loadData for content. The callback cancels or dismisses that progress and calls
 * renderHtml. renderHtml reads the asset, lets decorateHtml edit it, fills the platform, language
 * and content placeholders and loads the result. Links that start with the subclass's scheme
 * prefix are routed by one query parameter to handlers in the map built during initData.
 */
package com.tencent.wework.common.controller;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.R;
import com.tencent.wework.common.views.WwWebView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AssetTextUtils;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.ThreadUtil;

@Keep
public abstract class CommonLocalH5Activity extends CommonActivity {
    /**
     * Posted with a delay in initView and removed when data arrives, so the dialog appears only
     * when loading takes longer than half a second.
     */
    private final Runnable showProgressTask = new Runnable() {
        @Override
        public void run() {
            showProgress("");
        }
    };

    public Map<String, SchemeHandler> mSchemeFuncMap;

    /**
     * 区分多种情况的数据加载，子类实现即可
     */
    public void loadData(ICommonStringCallback callback) {
        // The default reports success with empty text at once, so the template's content
        // placeholder is filled with an empty string.
        callback.onResult(0, "");
    }

    public abstract String getHtmlAssetPath();

    @Override
    public int baseContentLayout() {
        return R.layout.common_local_h5_activity;
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Subclasses supply entries by overriding createSchemeFuncMap; the default is an empty map
        // that keeps insertion order.
        mSchemeFuncMap = createSchemeFuncMap();
    }

    public Map<String, SchemeHandler> createSchemeFuncMap() {
        return new LinkedHashMap<>();
    }

    public final Map<String, SchemeHandler> getSchemeFuncMap() {
        return mSchemeFuncMap;
    }

    private void initTopBarView() {
        getTopBar().setDefaultStyle(R.drawable.contacts_ic_back);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();

        WwWebView webView = (WwWebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onPageLoaded();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (getSchemeUrlPrefix().length() > 0
                        && (url != null)
                        && url.startsWith(getSchemeUrlPrefix())) {
                    try {
                        Uri uri = Uri.parse(url);
                        String func = uri.getQueryParameter(getSchemeQueryKey());
                        if (func == null)
                            func = "";

                        SchemeHandler handler = getSchemeFuncMap().get(func);
                        if (handler != null) {
                            handler.run(view, url);
                        }
                    } catch (Exception e) {

                    }

                    return true;
                }

                return false;
            }
        });

        ThreadUtil.postDelayed(showProgressTask, 500);
        loadData(new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String data) {
                Logger.verbose(TAG, "loadData:", data);

                ThreadUtil.removeCallbacks(showProgressTask);
                dismissProgress();

                renderHtml(data);
            }
        });
    }

    public final void renderHtml(String content) {
        // An empty asset path skips rendering entirely and leaves the web view as it was.
        if (getHtmlAssetPath().isEmpty()) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(AssetTextUtils.readText(this, getHtmlAssetPath()));

        StringBuilder sb = decorateHtml(builder);

        // Each placeholder is replaced only at its first occurrence; later copies stay in the text
        // as written.
        String target = "$platform$";
        int pos = sb.indexOf(target);
        if (pos != -1) {
            sb.replace(pos, pos + target.length(), "2");
        }

        target = "$language$";
        pos = sb.indexOf(target);
        Locale mlocale = getResources().getConfiguration().locale;
        Logger.debug("log", "lanuague:", mlocale.getCountry());
        if (pos != -1) {
            // Chooses by country, not language: CN gives "zh", TW gives "zh_HK", and any other
            // country, including an empty one, gives "en".
            if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
                sb.replace(pos, pos + target.length(), "zh");
            } else if (getResources().getConfiguration().locale.getCountry().equals("TW")) {
                sb.replace(pos, pos + target.length(), "zh_HK");
            } else {
                sb.replace(pos, pos + target.length(), "en");
            }
        }

        target = "$content$";
        pos = sb.indexOf(target);
        if (pos != -1) {
            sb.replace(pos, pos + target.length(), content);
        }

        WwWebView webView = (WwWebView) findViewById(R.id.web_view);
        // With a null base URL the page loads as about:blank.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
    }

    /**
     * Hook for subclasses to edit the template before the placeholders are filled; it may return
     * the same builder or a new one.
     */
    public StringBuilder decorateHtml(StringBuilder htmlText) {
        return htmlText;
    }

    public String getSchemeUrlPrefix() {
        return "";
    }

    public String getSchemeQueryKey() {
        return "";
    }

    /**
     * 页面加载完成时调用，子类可以覆写这个函数
     */
    public void onPageLoaded() {
    }

    @Override
    protected String logTag() {
        return "CommonLocalWebActivity";
    }

    @Keep
    public interface SchemeHandler {
        void run(WebView view, String prefix);
    }
}
