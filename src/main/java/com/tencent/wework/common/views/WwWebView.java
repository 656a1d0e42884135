/*
 * Wraps the smtt SDK WebView with preset settings and a guarded load path. Both loadUrl overloads
 * first rewrite production hosts to a test host when the app runs in its test environment. On the
 * first load only, they apply per-URL file-access rules read from the system settings. The
 * single-argument overload also injects a cached sandbox script carrying a random secret.
 * setCurrentUrl and getCurrentUrl let callers override the reported URL, and destroy tears the
 * view down once, deferring the platform destroy by 300 ms.
 */
package com.tencent.wework.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.webview.security.WebViewSecurityStrategy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.SandboxUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;
import unnamed.WebViewHost;

public class WwWebView extends WebView implements WebViewHost {
    private static final String TAG = "WwWebView";

    /** app.work生产/测试环境映射 */
    private static String[] sConvertUrlToAppTestPrefix = new String[]{
            "https://app.work.weixin.qq.com",
            "http://app.work.weixin.qq.com",
            "https://work.weixin.qq.com",
            "https://test-env.example",
    };
    /**
     * Normalized URL set by callers; when empty, getCurrentUrl falls back to the URL the engine
     * reports.
     */
    private String mCurrentUrl;
    /**
     * When true, onInterceptTouchEvent claims every gesture so child views never receive touches.
     */
    private boolean mForbidTouch;
    /**
     * Guards destroy so that repeated calls do nothing after the first.
     */
    private boolean mIsDestoryed=false;
    /**
     * Null means the sandbox script has not been read yet; an empty string means reading failed or
     * produced nothing, and it is not retried.
     */
    private String mSandBoxScript = null;

    /**
     * Unlike the attribute constructor, this one leaves the engine's default settings and user
     * agent untouched.
     */
    public WwWebView(final Context context) {
        super(context);
        this.mForbidTouch = false;
        setBackgroundColor(85621);
    }

    /**
     * Instantiates a new Ww web view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    @SuppressLint("SetJavaScriptEnabled")
    public WwWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mForbidTouch = false;

        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        // Both file-URL access flags start off here and are only relaxed per URL by
        // checkAccessFromFileURLs on the first load.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        // 允许开启多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);

        // Appends the app version so pages can detect the client, e.g. "... wxwork/3.1.0"; a null
        // agent becomes just " wxwork/<version>".
        String userAgent = webSettings.getUserAgentString();
        if (userAgent == null) {
            userAgent = "";
        }
        userAgent = userAgent + " wxwork/" + ResourceUtil.getVersionName();
        webSettings.setUserAgentString(userAgent);

        // Remote debugging is turned on only for non-published builds on KitKat or later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && !AppConfig.IS_PUBLISH) {
            setWebContentsDebuggingEnabled(true);
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Removes the bridge object that older system WebViews register by default, so pages
            // cannot reach it.
            removeJavascriptInterface("searchBoxJavaBridge_");
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Mode 2 is the compatibility setting: insecure scripts are blocked in secure pages,
            // insecure images still load.
            webSettings.setMixedContentMode(2);
        }
    }

    /**
     * 校验 setAllowFileAccessFromFileURLs 配置
     */
    private void checkAccessFromFileURLs(final String url) {
        // Any failure, such as unreadable settings or bad JSON, is logged and the current
        // file-access flags stay as they are.
        try {
            String webviewSecurityStrategyJson = Application.getInstance().GetSettingManager().readSystemInfo().androidWebviewSecurityStrategy;
            WebViewSecurityStrategy strategy = WebViewSecurityStrategy.fromJson(webviewSecurityStrategyJson);

            WebSettings webSettings = getSettings();
            webSettings.setAllowFileAccessFromFileURLs(strategy.isFileAccessAllowed(url));
            webSettings.setAllowUniversalAccessFromFileURLs(strategy.isUniversalAccessAllowed(url));
        } catch (Throwable e) {
            Logger.w(TAG, "checkAccessFromFileURLs err", e);
        }
    }

    private void checkOnlyFirstOnLoadUrl(final String url) {
        checkAccessFromFileURLs(url);
    }

    private boolean didLoadUrl = false;

    public static String convertUrlToAppTestEnv(String url) {
        if (!AppConfig.isAppTestEnv) {
            return url;
        }
        for (String prefix : sConvertUrlToAppTestPrefix) {
            if (StringUtil.startsWith(url, prefix)) {
                return url.replace(prefix, "http://test-env.example");
            }
        }
        return url;
    }

    private String injectSBJs(){

        String localJsFilePath = null;
        String sbJs = "";
        try {
            // The asset is copied to the app's base directory and read back from there before the
            // placeholder token is replaced.
            localJsFilePath = FileUtil.getBaseDir() + "/wwsandbox.js";
            FileUtil.copyAsset(localJsFilePath, "js/wwsandbox.js", AppConfig.isDebug());
            sbJs = FileUtil.readFileToString(localJsFilePath);
            // The 10-character secret is also stored in SandboxUtil, so a view whose script is
            // read later overwrites the value shared with earlier views.
            String sbRandomStr= SandboxUtil.getRandomString(10);
            SandboxUtil.sandboxSecret = sbRandomStr;
            sbJs = sbJs.replace("__WEIXIN_SANDBOX_SECRET_VALUE__",sbRandomStr);
        } catch (Exception ex) {
            Logger.e(TAG, "injectSBJs err: ", ex);
            sbJs = "";
        }
        return sbJs;
    }

    private void loadSandBoxScript(){
        if (!AppConfig.isSandboxEnabled) {
            return;
        }

        // The script is read once per view and then reused; because injectSBJs returns "" on
        // failure, a failed read is cached and nothing is injected.
        if (mSandBoxScript == null) {
            try {
                mSandBoxScript = injectSBJs();
            } catch (Exception ex) {
                Logger.w(TAG, "loadSandBoxScript readjs fail", ex.getMessage());
            }
        }
        if (!TextUtils.isEmpty(mSandBoxScript)) {
            try {
                Bundle sbScriptInfo = new Bundle();
                sbScriptInfo.putString("script", mSandBoxScript);
                // Injection goes through the SDK's extension call and runs before each
                // single-argument loadUrl.
                getX5WebViewExtension().invokeMiscMethod("injectJavascript", sbScriptInfo);
            } catch (Exception ex) {
                Logger.w(TAG, "loadSandBoxScript invokeMiscMethod fail", ex.getMessage());
            }
        }
    }

    private void onPreLoadUrl(final String url) {
        // The flag restricts the file-access check to the first URL this view loads through either
        // loadUrl overload.
        if (!didLoadUrl) {
            didLoadUrl = true;
            checkOnlyFirstOnLoadUrl(url);
        }
    }

    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public static String readAssetFileToString(final Context context, final String fileResourceName, final String encoding) throws IOException {
        final StringBuilder builder = new StringBuilder("");
        final InputStream is = context.getAssets().open(fileResourceName);
        final BufferedReader in = new BufferedReader(new InputStreamReader(is, encoding));
        try {
            String readString;
            // Each line gets a '\n' appended, so "\r\n" endings are normalized, a non-empty file
            // always ends with a newline, and an empty file gives "".
            while ((readString = in.readLine()) != null) {
                builder.append(readString).append('\n');
            }
        } finally {
            is.close();
            in.close();
        }
        return builder.toString();
    }

    /**
     * Detaches clients, listeners and content, then destroys the view after a short delay.
     */
    @Override
    public void destroy() {
        if (mIsDestoryed) {
            return;
        }
        mIsDestoryed = true;

        // Clients and listeners are detached first so no callbacks reach the host while the page
        // is cleared.
        setWebChromeClient(null);
        setWebViewClient(null);
        setOnClickListener(null);
        setOnLongClickListener(null);
        setOnTouchListener(null);
        setOnFocusChangeListener(null);
        // Loading an empty page stops the current content before history is cleared and the view
        // leaves its parent.
        loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        clearHistory();
        removeAllViews();
        if (getParent() != null) {
            ((ViewGroup) (getParent())).removeView(this);
        }

        // The platform destroy runs 300 ms later, and anything it throws is caught and ignored.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                //调用super的
                try {
                    WwWebView.super.destroy();
                } catch (Throwable t) {

                }
            }
        }, 300);
    }


    /**
     * Gets current url.
     *
     * @return the current url
     */
    public String getCurrentUrl() {
        // A value set through setCurrentUrl takes precedence; otherwise the engine's own current
        // URL is returned.
        return TextUtils.isEmpty(mCurrentUrl) ? getUrl() : StringUtil.normalizeUrl(mCurrentUrl);
    }


    /**
     * Gets text size.
     *
     * @param textSize the text size
     * @return the text size
     */
    public WebSettings.TextSize getTextSize(final int textSize) {
        WebSettings.TextSize size = WebSettings.TextSize.NORMAL;

        // Maps an ordinal back to its enum constant; any int outside the enum's ordinals, such as
        // -1, yields NORMAL.
        if (textSize == WebSettings.TextSize.SMALLEST.ordinal()) {
            size = WebSettings.TextSize.SMALLEST;
        } else if (textSize == WebSettings.TextSize.SMALLER.ordinal()) {
            size = WebSettings.TextSize.SMALLER;
        } else if (textSize == WebSettings.TextSize.NORMAL.ordinal()) {
            size = WebSettings.TextSize.NORMAL;
        } else if (textSize == WebSettings.TextSize.LARGER.ordinal()) {
            size = WebSettings.TextSize.LARGER;
        } else if (textSize == WebSettings.TextSize.LARGEST.ordinal()) {
            size = WebSettings.TextSize.LARGEST;
        }

        return size;
    }


    @Override
    public void loadUrl(final String url) {
        // Only this overload injects the sandbox script, and it does so after the first-load check
        // and before the page starts loading.
        String newUrl = convertUrlToAppTestEnv(url);
        onPreLoadUrl(newUrl);
        loadSandBoxScript();
        super.loadUrl(newUrl);

    }

    @Override
    public void loadUrl(final String url, final Map<String, String> map) {
        String newUrl = convertUrlToAppTestEnv(url);
        onPreLoadUrl(newUrl);
        // Headers in the map are passed through unchanged, and no sandbox script is injected on
        // this path.
        super.loadUrl(newUrl, map);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (mForbidTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    /**
     * Sets current url.
     *
     * @param currentUrl the current url
     */
    public void setCurrentUrl(final String currentUrl) {
        // The URL is normalized here and again when read back through getCurrentUrl.
        mCurrentUrl = StringUtil.normalizeUrl(currentUrl);
    }
}
