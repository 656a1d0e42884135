package com.tencent.wework.common.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountHelper;
import unnamed.AppConfig;
import unnamed.DocDriveAuthHelper;
import unnamed.ImageSaveUtil;
import unnamed.Logger;
import unnamed.OfflineCacheManager;
import unnamed.OfflineResourceManager;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.WebViewJsHelper;

public class OfflineResourceRichWebView extends OfflineResourceWebView {
    /**
     * Fixed package ids for mail docs and mail sheets; buildMailIndexUrl puts one of them into the
     * index url.
     */
    private final static String mailDocOfflineId = "5c9f961d602755563a4dd7df";
    private final static String sheetOfflineId = "5c9a25f3602755563a4dd7cd";
    /**
     * Last url passed to loadUrl that had an authority. isLoginPage compares the current page's
     * scheme and authority with it, so a get_login link is answered only on the site the program
     * itself opened.
     */
    private String loadedUrl;

    public OfflineResourceRichWebView(Context context) {
        super(context);
        // Both constructors install the same client pair, so offline interception and login link
        // handling apply however the view is created.
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

    public OfflineResourceRichWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(webViewClient);
        setWebChromeClient(webChromeClient);
    }

    /**
     * A null or empty url is false. This and the next three predicates only compare prefixes, so
     * anything after the prefix still matches.
     */
    public static boolean isMailDocUrl(String url) {
        return (!StringUtil.isEmpty(url) && (url.startsWith("https://doc.qmail.com/docs/p/") || url.startsWith("http://doc.weixin.qq.com/ww/doc")));
    }

    public static boolean isMailSheetUrl(String url) {
        return (!StringUtil.isEmpty(url) && (url.startsWith("https://doc.qmail.com/docs/e/") || url.startsWith("http://doc.weixin.qq.com/ww/excel")));
    }

    /**
     * Unlike the mail predicates, these two do not test for empty input. The shared openapi prefix
     * makes both of them true for such urls.
     */
    public static boolean isDocUrl(String url) {
        return url.startsWith("https://docs.qq.com/doc/") || url.startsWith("https://wxdocs.qq.com/doc/") || url.startsWith("https://openapi.wxdocs.qq.com");
    }

    public static boolean isSheetUrl(String url) {
        return url.startsWith("https://docs.qq.com/sheet/") || url.startsWith("https://wxdocs.qq.com/sheet/") || url.startsWith("https://openapi.wxdocs.qq.com");
    }

    @Override
    public void loadUrl(String url) {
        // Urls with no authority, such as javascript: forms, leave loadedUrl alone, so it keeps
        // the last real site.
        if (url != null && Uri.parse(url).getAuthority() != null) {
            loadedUrl = url;
        }
        // Runs before the load, so a package that fails verification is already removed when
        // interceptRequest later asks isOfflineAvailable.
        prepareOfflineResource(getOfflineResourceKey(url));
        loadUrlInternal(url);
    }

    private void loadUrlInternal(String url) {
        Logger.d("OfflineResourceRichWebView", "loadUrl", url);
        if (url != null) {
            // Calls the parent's plain load and so skips its offline url rewriting; this view
            // serves packages itself by interception.
            super.loadUrlDirect(url);
        }
    }

    /**
     * Returns "" for empty or opaque urls. A hierarchical url without the parameter gives null,
     * which callers treat as having no package.
     */
    private static String getOfflineIdFromUrl(String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return "";
        }
        return uri.getQueryParameter("_offid");
    }

    private static boolean isOfflineAvailable(String url) {
        boolean exist = false;
        String offid = getOfflineIdFromUrl(url);
        exist = offid != null && OfflineResourceManager.getInstance().hasResource(offid);
        // With verification on, the package must also pass OfflineCacheManager's check against its
        // resource directory.
        if (AppConfig.verifyOffline) {
            exist = exist && OfflineCacheManager.getInstance().verify(offid, OfflineResourceManager.getInstance().getResourceDir(offid));
        }
        return exist;
    }

    /** The offline package id ("_offid") the page url names; "" when none. */
    public static String getOfflineResourceKey(String url) {
        String offid = getOfflineIdFromUrl(url);
        return offid == null ? "" : offid;
    }

    /**
     * Readies package offid before its page loads: when packages are checked, one that fails its
     * check is removed, so the page loads from the network instead.
     */
    public static void prepareOfflineResource(String offid) {
        if (AppConfig.verifyOffline && !StringUtil.isEmpty(offid) && OfflineResourceManager.getInstance().hasResource(offid)
                && !OfflineCacheManager.getInstance().verify(offid, OfflineResourceManager.getInstance().getResourceDir(offid))) {
            deleteOfflineResource(offid);
        }
    }

    /**
     * A hierarchical url without _offid yields null, and then nothing is removed.
     */
    public static void removeOfflineResourceForUrl(String url) {
        String offid = getOfflineIdFromUrl(url);
        deleteOfflineResource(offid);
    }

    public static void deleteOfflineResource(String offid) {
        try {
            if (offid != null) {
                // Updating a package to null clears it. Any exception is caught, so page loading
                // carries on.
                OfflineResourceManager.getInstance().updateResource(offid, null);
            }
        } catch (Exception e) {
        }
    }

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // A null response lets the web view fetch the request from the network.
            WebResourceResponse response = interceptRequest(view, request);
            String loadUrl = request.getUrl().toString();
            Logger.d("OfflineResourceRichWebView", "shouldInterceptRequest " + (response != null), loadUrl);
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.v("OfflineResourceRichWebView", "shouldOverrideUrlLoading", url);
            // Returning true keeps the web view from navigating. handleWxworkUrl returns true for
            // every get_login link, whether or not it is answered.
            return handleWxworkUrl(view, url);
        }
    };

    /**
     * Each handler only defers to the default behaviour.
     */
    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };

    /**
     * Path prefixes of static assets on doc and sheet pages. Such requests are served from
     * per-host folders inside the package.
     */
    private static final String ATTACHMENT_STATIC_SDOC_PATH = "/tim/doc/static/";
    private static final String ATTACHMENT_STATIC_SHEET_PATH = "/sheet/static/";

    /**
     * Picks the offline scheme from the page url, not the request url, so every subresource of an
     * offline page is looked up in that page's package. Example: page /doc/ABC?x=1 gives base
     * /doc/index.html?_offid=ID&padid=ABC&x=1 with type 1, and buildInterceptResponse maps the
     * request if the package is ready. Any exception gives null, so the request falls back to the
     * network.
     */
    public static WebResourceResponse interceptRequest(WebView view, WebResourceRequest request) {
        String pageUrl = view.getUrl();
        String requestUrl = request.getUrl().toString();
        try {
            String baseUrl = pageUrl;
            if (isDocUrl(pageUrl) || isSheetUrl(pageUrl)) {
                baseUrl = buildOfflineIndexUrl(pageUrl);
                // 1 marks a doc package and 2 a sheet package; the path helpers use it to choose
                // the /doc or /sheet folder.
                int offlineType = isDocUrl(baseUrl) ? 1 : 2;
                if (isOfflineAvailable(baseUrl)) {
                    return buildInterceptResponse(pageUrl, baseUrl, requestUrl, offlineType);
                }
                // A doc or sheet page without a ready package goes straight to the network and
                // does not try the generic branch below.
                return null;
            } else if (isMailDocUrl(pageUrl) || isMailSheetUrl(pageUrl)) {
                baseUrl = buildMailIndexUrl(pageUrl);
                if (isOfflineAvailable(baseUrl)) {
                    return createPageResponse(pageUrl, baseUrl, requestUrl);
                }
            } else if (isOfflineAvailable(pageUrl)) {
                return createPageResponse(pageUrl, baseUrl, requestUrl);
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Turns a doc or sheet url into its package index page and returns other urls unchanged. The
     * last path component becomes index.html, and the package id, document id and original query
     * are appended. Example: /doc/ABC?tab=1 becomes /doc/index.html?_offid=ID&padid=ABC&tab=1.
     */
    public static String buildOfflineIndexUrl(String url) {
        Uri uri = Uri.parse(url);
        if (!isDocUrl(url) && !isSheetUrl(url)) {
            return url;
        }
        // Keeps only scheme, host and path; the original query is added back after the package
        // parameters.
        String pathUrl = String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath());
        String lastComponent = StringUtil.getLastPathComponent(pathUrl);
        String indexUrl = pathUrl.replace(lastComponent, "") + "index.html";
        // isDocUrl is tested first, so an openapi url, which matches both predicates, gets the doc
        // package id.
        String offlineId = isDocUrl(url) ? getTncDocOfflineId() : getTncSheetOfflineId();
        StringBuilder builder = new StringBuilder(indexUrl);
        builder.append("?").append(String.format("_offid=%s", offlineId));
        // the removed last path component identifies the document
        if (lastComponent.length() > 0) {
            builder.append("&padid=").append(lastComponent);
        }
        if (uri.getQuery() != null && uri.getQuery().length() > 0) {
            builder.append("&").append(uri.getQuery());
        }
        return builder.toString();
    }

    /**
     * Unlike buildOfflineIndexUrl, keeps the whole path and appends /index.html. So
     * /docs/p/XYZ?a=b becomes /docs/p/XYZ/index.html?_offid=ID&a=b.
     */
    public static String buildMailIndexUrl(String url) {
        if (!isMailDocUrl(url) && !isMailSheetUrl(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String pathUrl = String.format("%s://%s%s", uri.getScheme(), uri.getHost(), uri.getPath());
        String indexUrl = pathUrl + "/index.html";
        String offlineId = isMailDocUrl(url) ? mailDocOfflineId : sheetOfflineId;
        StringBuilder builder = new StringBuilder(indexUrl);
        builder.append("?").append(String.format("_offid=%s", offlineId));
        if (uri.getQuery() != null && uri.getQuery().length() > 0) {
            builder.append("&").append(uri.getQuery());
        }
        return builder.toString();
    }

    /**
     * The page request itself gets the package's shared index.html as text/html. Static asset
     * requests are mapped by file name with an empty mime. Other requests are served only for js,
     * css and image extensions, mirrored by host and path.
     */
    private static WebResourceResponse buildInterceptResponse(String pageUrl, String baseUrl, String requestUrl, int offlineType) {
        WebResourceResponse response;
        String filePath = "";
        String mime = "";
        String offid = getOfflineIdFromUrl(baseUrl);
        // This is an exact string match, so a page request that differs in any way from
        // view.getUrl() is treated as a subresource.
        if (pageUrl.equals(requestUrl)) {
            mime = "text/html";
            filePath = getIndexPagePath(baseUrl, offid, offlineType);
        } else {
            Uri uri = Uri.parse(requestUrl);
            String path = uri.getPath();
            // Both the path prefixes and the two full url prefixes lead to buildStaticFilePath,
            // which keeps only the file name.
            if ((path != null && (path.startsWith(ATTACHMENT_STATIC_SDOC_PATH) || path.startsWith(ATTACHMENT_STATIC_SHEET_PATH)))
                    || requestUrl.startsWith("https://docs.qq.com/sheet/static/")
                    || requestUrl.startsWith("https://docs.qq.com/doc/static/")) {
                filePath = buildStaticFilePath(baseUrl, requestUrl, offid, offlineType);
            } else {
                mime = getMimeType(requestUrl);
                if (mime == null) {
                    return null;
                }
                filePath = getResourceFilePath(requestUrl, offid);
            }
        }
        response = createResponseFromFile(offid, filePath, mime, baseUrl);
        return response;
    }

    private static String buildStaticFilePath(String baseUrl, String requestUrl, String offlineId, int offlineType) {
        String prefix = "";
        prefix = OfflineResourceManager.getInstance().getResourceDir(offlineId) + File.separator;
        String lastComponent = StringUtil.getLastPathComponent(requestUrl);
        String host = Uri.parse(baseUrl).getHost();
        if (offlineType == 1) {
            prefix = new StringBuilder(prefix).append(host).append(ATTACHMENT_STATIC_SDOC_PATH).append(lastComponent).toString();
        } else if (offlineType == 2) {
            prefix = new StringBuilder(prefix).append(host).append(ATTACHMENT_STATIC_SHEET_PATH).append(lastComponent).toString();
        } else {
            prefix = "";
        }
        return prefix;
    }

    public static boolean handleWxworkUrl(WebView webView, String url) {
        //wxwork://get_login?callback=xxx
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        if (uri == null || !"wxwork".equalsIgnoreCase(uri.getScheme())) return false;
        if (!"get_login".equals(uri.getHost())) return false;

        String callback = uri.getQueryParameter("callback");
        // The name is pasted unquoted into a javascript: url later, so only identifiers joined by
        // dots are accepted. For example, app.onLogin passes and a(1) does not.
        if (callback == null || !callback.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*")
                || !isLoginPage(webView)) {
            return true;
        }
        LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
        // With no login service the link is still consumed, and the page gets no callback.
        if (loginService != null) {
            DocDriveAuthHelper.requestCst((errCode, cst) -> exchangeStAndCallJs(loginService, callback, webView, errCode, cst));
        }

        return true;
    }

    /** A doc page, or a page on the site the program itself loaded into this view. */
    private static boolean isLoginPage(WebView webView) {
        String url = webView.getUrl();
        if (url == null) return false;
        if (isDocUrl(url) || isSheetUrl(url) || isMailDocUrl(url) || isMailSheetUrl(url)) return true;
        // Scheme and authority must both match. For example, an http page on the same host as an
        // https loadedUrl is refused.
        Uri loaded = webView instanceof OfflineResourceRichWebView && ((OfflineResourceRichWebView) webView).loadedUrl != null
                ? Uri.parse(((OfflineResourceRichWebView) webView).loadedUrl) : null;
        return loaded != null && loaded.getAuthority() != null && loaded.getAuthority().equals(Uri.parse(url).getAuthority())
                && TextUtils.equals(loaded.getScheme(), Uri.parse(url).getScheme());
    }

    /**
     * Reports failure to the page as callback({"err_code":n}); a JSON error is only printed.
     */
    private static void callJsError(WebView webView, String callback, int errCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("err_code", errCode);
            WebViewJsHelper.executeJavaScript(webView, "javascript:" + callback + "(" + json.toString() + ")", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-zero errCode from requestCst goes to the page unchanged and ExchangeSt is skipped.
     * Otherwise the exchange result decides between the success payload and callJsError.
     */
    static void exchangeStAndCallJs(LoginService loginService, final String callback, final WebView webView, final int errCode, final String cst) {
        if (errCode != 0) {
            Logger.e("OfflineResourceRichWebView", "requestCst fail:" + errCode);
            callJsError(webView, callback, errCode);
            return;
        }
        loginService.ExchangeSt(new IExchangeStCallback() {
            @Override
            public void onResult(int result, WwLoginKeys.LoginKeys wwLoginKeys, Common.UserInfo userInfo) {
                // Success needs both result 0 and non-null keys. The payload sends deviceid, cst,
                // vid and st as strings plus err_code 0, so the page reads the same err_code field
                // in both outcomes.
                if (result == 0 && wwLoginKeys != null) {
                    Logger.v("OfflineResourceRichWebView", "ww exchangeSt success");
    
                    String st = StringUtil.bytesToString(wwLoginKeys.st);
                    long vid = AccountHelper.getVid();
    
                    JSONObject json = new JSONObject();
                    try {
                        json.put("deviceid", ResourceUtil.getImei());
                        json.put("cst", cst);
                        json.put("vid", String.valueOf(vid));
                        json.put("st", st);
                        json.put("err_code", 0);
                        String javascriptCode = "javascript:" + callback + "(" + json.toString() + ")";
                        Logger.d("OfflineResourceRichWebView", "js callback", callback);
                        WebViewJsHelper.executeJavaScript(webView, javascriptCode, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.e("OfflineResourceRichWebView", "ww exchangeSt fail:" + result);
                    callJsError(webView, callback, result);
                }
            }
        });
    }

    private static String getMimeType(String url) {
        String mime = null;
        String ext = StringUtil.getExtension(url);
        if ("js".equals(ext)) {
            mime = "application/x-javascript";
        } else if ("css".equals(ext)) {
            mime = "text/css";
        } else if ("jpeg".equals(ext) || "gif".equals(ext) || "png".equals(ext) || "jpg".equals(ext)) {
            mime = "image/*";
        }
        return mime;
    }

    /**
     * Test and production environments use different doc package ids; the sheet ids below follow
     * the same rule.
     */
    public static String getTncDocOfflineId() {
        if (AppConfig.isTestEnv) {
            return "5c867c084d0dc07998eafedb";
        }
        return "5c867bc898b98d79a986d920";
    }

    public static String getTncSheetOfflineId() {
        if (AppConfig.isTestEnv) {
            return "5c867f71d840ba3b08053f98";
        }
        return "5c867f68da5d5e3b0e50d379";

    }

    /**
     * Maps a url to <package dir>/<host><path>. Uri.getPath leaves out the query, so the ?_offid
     * cut applies only to a path that itself contains that text. An exception yields "".
     */
    private static String getResourceFilePath(String url, String offlineId) {
        String filePath = "";
        try {
            String prefix = OfflineResourceManager.getInstance().getResourceDir(offlineId) + File.separator;
            Uri uri = Uri.parse(url);
            String hostUrlPath = uri.getHost() + uri.getPath();
            if (hostUrlPath.contains("?_offid")) {
                int index = hostUrlPath.indexOf("?_offid");
                hostUrlPath = hostUrlPath.substring(0, index);
            }
            filePath = prefix + hostUrlPath;
        } catch (Exception e) {
        }
        return filePath;
    }

    /**
     * The page html is read from <package dir>/<host><path> with .html appended.
     */
    private static String getHtmlFilePath(String url, String offlineId) {
        String filePath = "";
        try {
            String prefix = OfflineResourceManager.getInstance().getResourceDir(offlineId) + File.separator;
            Uri uri = Uri.parse(url);
            String hostUrlPath = uri.getHost() + uri.getPath();
            filePath = prefix + hostUrlPath + ".html";
        } catch (Exception e) {
        }
        return filePath;
    }

    /**
     * Every doc page on a host shares one index file, and every sheet page another, whatever the
     * document id.
     */
    private static String getIndexPagePath(String baseUrl, String offlineId, int offlineType) {
        String prefix = "";
        prefix = OfflineResourceManager.getInstance().getResourceDir(offlineId) + File.separator;
        String host = Uri.parse(baseUrl).getHost();
        if (offlineType == 1) {
            prefix = new StringBuilder(prefix).append(host).append("/doc/index.html").toString();
        } else if (offlineType == 2) {
            prefix = new StringBuilder(prefix).append(host).append("/sheet/index.html").toString();
        } else {
            prefix = "";
        }
        return prefix;
    }

    /**
     * Serves mail and generic offline pages. The page gets its .html file. A subresource carrying
     * its own _offid is read from that package when it is available; otherwise that package is
     * cleared and the request goes to the network. Other subresources need a known extension and
     * come from the page's package.
     */
    private static WebResourceResponse createPageResponse(String pageUrl, String baseUrl, String requestUrl) {
        WebResourceResponse response;
        String filePath = "";
        String mime = "";
        String offid = getOfflineIdFromUrl(baseUrl);
        if (pageUrl.equals(requestUrl)) {
            mime = "text/html";
            filePath = getHtmlFilePath(baseUrl, offid);
        } else {
            String requestOffid = getOfflineIdFromUrl(requestUrl);
            if (!StringUtil.isEmpty(requestOffid)) {
                if (!isOfflineAvailable(requestUrl)) {
                    removeOfflineResourceForUrl(requestUrl);
                    return null;
                }
                // mime stays empty here, so these files go out with an empty Content-Type.
                filePath = getResourceFilePath(requestUrl, requestOffid);
            } else {
                mime = getMimeType(requestUrl);
                if (mime == null) {
                    return null;
                }
                filePath = getResourceFilePath(requestUrl, offid);
            }
        }
        response = createResponseFromFile(offid, filePath, mime, baseUrl);
        return response;
    }

    /**
     * Reads the whole file into memory and wraps it as a 200 response in UTF-8, with
     * Content-Length set to the byte count and Content-Location set to the base url. A read
     * failure or null content returns null.
     */
    private static WebResourceResponse createResponseFromFile(String offid, String filePath, String mime, String baseUrl) {
        File file = new File(filePath);
        byte[] contentData = null;
        try {
            contentData = ImageSaveUtil.readFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        WebResourceResponse response = null;
        if (contentData == null) return response;
        Logger.v("OfflineResourceRichWebView", "getWebResourceResponseByIntercept", offid, filePath);
        InputStream inputStream = new ByteArrayInputStream(contentData);
        Map<String, String> contentHeader = new HashMap<>();
        contentHeader.put("Content-Length", String.valueOf(contentData.length));
        contentHeader.put("Content-Type", mime);
        contentHeader.put("Content-Location", baseUrl);

        response = new WebResourceResponse(mime, "UTF-8", HttpURLConnection.HTTP_OK, "OK", contentHeader, inputStream);
        return response;
    }

}
