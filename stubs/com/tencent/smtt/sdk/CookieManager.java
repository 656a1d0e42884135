// Stand-in for com.tencent.smtt.sdk.CookieManager (the maker's X5 web view SDK):
// the cookies of the stand-in WebView, kept by the platform's android.webkit.CookieManager.
package com.tencent.smtt.sdk;

public class CookieManager {
    private static CookieManager sInstance;

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    private android.webkit.CookieManager platform() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        platform().setAcceptCookie(accept);
    }

    public boolean acceptCookie() {
        return platform().acceptCookie();
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        platform().setAcceptThirdPartyCookies((android.webkit.WebView) webView.getView(), accept);
    }

    public void setCookie(String url, String value) {
        platform().setCookie(url, value);
    }

    public void setCookie(String url, String value, final ValueCallback<Boolean> callback) {
        platform().setCookie(url, value, callback == null ? null : new android.webkit.ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean result) {
                callback.onReceiveValue(result);
            }
        });
    }

    public String getCookie(String url) {
        return platform().getCookie(url);
    }

    public boolean hasCookies() {
        return platform().hasCookies();
    }

    @SuppressWarnings("deprecation")
    public void removeAllCookie() {
        platform().removeAllCookies(null);
    }

    public void removeAllCookies(final ValueCallback<Boolean> callback) {
        platform().removeAllCookies(callback == null ? null : new android.webkit.ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean result) {
                callback.onReceiveValue(result);
            }
        });
    }

    public void flush() {
        platform().flush();
    }
}
