/*
 * Answers web page requests from offline packages kept on the device and gathers the smaller page
 * helpers. intercept reads the _offid query parameter of a URL and asks OfflineResourceManager for
 * that package's folder. It maps host plus path to a file in that folder and wraps the file in a
 * WebResourceResponse whose type comes from mimeOf. clearWWperfCache walks the same root folder
 * and drops packages, after an OfflineCacheManager check unless all are cleared. The rest keep no
 * state: a main-thread handler for running script, user agent tagging, error texts, and Bundle or
 * JSON readers that accept a number either as a number or as text and fall back to a default.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.utils.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Web page helpers: serves page requests from the offline packages (the "WWperf" cache, see
 * OfflineResourceManager), the app's user agent, load error texts, and lenient reads of the values
 * a page passes in (numbers may come as text).
 */
public final class ResourceInterceptor {

    private static final String TAG = "ResourceInterceptor";
    /**
     * appendUserAgent looks for this mark trimmed, so the mark already anywhere in the agent, with
     * or without the leading space, stops a second append.
     */
    private static final String UA_MARK = " wxwork/";
    /**
     * Bound to the main looper when the class loads, so evaluateJavascript may be called from any
     * thread and still reach the view on its UI thread.
     */
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private ResourceInterceptor() {
    }

    /** Makes the folder of the offline packages. */
    public static void init() {
        // intercept and clearWWperfCache both work under this same root.
        FileUtil.makeDirs(new File(OfflineResourceManager.getInstance().getRootDir()));
    }

    /**
     * The file for url from the offline package that url names ("_offid"), or null when the
     * package or the file is not here.
     */
    public static WebResourceResponse intercept(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            Uri uri = Uri.parse(url);
            // With no _offid parameter offid is null and hasResource alone decides; a false answer
            // ends the lookup with null before any file is touched.
            String offid = uri.getQueryParameter("_offid");
            if (!OfflineResourceManager.getInstance().hasResource(offid)) {
                return null;
            }
            File base = new File(OfflineResourceManager.getInstance().getResourceDir(offid));
            // The host becomes the first folder of the file path: host h with path /x/y.js maps to
            // h/x/y.js under the package folder, and a URL without a path maps to the host folder
            // itself.
            String path = uri.getPath() == null ? "" : uri.getPath();
            File file = new File(base, uri.getHost() + path);
            // A path that names no file is tried again with .html appended, so /x/page is served
            // from h/x/page.html when that file exists.
            if (!file.isFile()) {
                file = new File(base, uri.getHost() + path + ".html");
            }
            // Canonical paths resolve ".." segments and links, so a file that resolves outside the
            // package folder is not served. The separator added to the base stops a sibling folder
            // whose name merely starts with the package folder's name from passing the prefix
            // test.
            if (!file.isFile() || !file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
                return null;
            }
            String mime = mimeOf(file.getName());
            Map<String, String> headers = new HashMap<>();
            // Content-Length is the file size in bytes, read before the stream is opened below.
            headers.put("Content-Length", String.valueOf(file.length()));
            headers.put("Content-Type", mime);
            Logger.v(TAG, "intercept", offid, file);
            // Every file is answered with status 200 and declared UTF-8, whatever its type; the
            // stream opened here is handed to the response.
            return new WebResourceResponse(mime, "UTF-8", 200, "OK", headers, new FileInputStream(file));
        } catch (IOException | RuntimeException e) {
            // A malformed URL, an I/O failure and any runtime failure all end as null after a
            // warning.
            Logger.w(TAG, "intercept", url, e);
            return null;
        }
    }

    private static String mimeOf(String name) {
        // The extension is the text after the last dot, lower-cased with Locale.ROOT so that
        // PAGE.HTML gives html whatever the device language; a name without a dot gives an empty
        // extension.
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        // JavaScript gets application/x-javascript before the platform table is consulted.
        if ("js".equals(ext)) {
            return "application/x-javascript";
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        // When MimeTypeMap has no entry, html and htm still map to text/html and everything else
        // to application/octet-stream.
        return mime != null ? mime : ("html".equals(ext) || "htm".equals(ext) ? "text/html" : "application/octet-stream");
    }

    /** Removes all offline packages, or (clearAll false) those that fail their check. */
    public static void clearWWperfCache(boolean clearAll) {
        File root = new File(OfflineResourceManager.getInstance().getRootDir());
        // listFiles gives null when the root does not exist or cannot be read; then there is
        // nothing to clear.
        File[] packages = root.listFiles();
        if (packages == null) {
            return;
        }
        for (File dir : packages) {
            // Each child of the root is treated as one package named by its folder; clearAll skips
            // the check, otherwise only packages that fail verify are passed to updateResource
            // with null.
            if (clearAll || !OfflineCacheManager.getInstance().verify(dir.getName(), dir.getPath())) {
                OfflineResourceManager.getInstance().updateResource(dir.getName(), null);
            }
        }
        Logger.i(TAG, "clearWWperfCache", clearAll);
    }

    /** Runs script in the page on the main thread. */
    public static void evaluateJavascript(final WebView view, final String script, final ValueCallback<String> callback) {
        // A null view or script is dropped without posting, so the callback is never called for
        // it.
        if (view == null || script == null) {
            return;
        }
        sMain.post(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript(script, callback);
            }
        });
    }

    /** True when the page of url is one of the trusted domains (TrustDomainManager). */
    public static boolean isTrustedUrl(String url) {
        return TrustDomainManager.getInstance().isTrusted(url);
    }

    /** userAgent with the app's mark and version added once. */
    public static String appendUserAgent(String userAgent) {
        String ua = userAgent == null ? "" : userAgent;
        // Example: a null agent becomes the empty string, has no mark, and comes back as "
        // wxwork/" followed by the version name.
        if (ua.contains(UA_MARK.trim())) {
            return ua;
        }
        return ua + UA_MARK + ResourceUtil.getVersionName();
    }

    // ---- load errors (WebViewClient.ERROR_* codes, SslError.SSL_* codes)

    /** True for the errors of an unreachable network (no host, no connection, timeout). */
    public static boolean isCommonError(int errorCode) {
        // Only these four codes count as network trouble; authentication, SSL, URL, file and rate
        // errors return false.
        switch (errorCode) {
            case -2: // host lookup
            case -6: // connect
            case -7: // io
            case -8: // timeout
                return true;
            default:
                return false;
        }
    }

    /**
     * A fixed English text for the load error code with the code appended: -8 gives "The
     * connection timed out (-8)", and any code not listed gets the generic text.
     */
    public static String getErrorMessage(int errorCode) {
        String text;
        switch (errorCode) {
            case -2: text = "Host not found"; break;
            case -3: text = "Unsupported authentication scheme"; break;
            case -4: text = "Authentication failed"; break;
            case -5: text = "Proxy authentication failed"; break;
            case -6: text = "Could not connect to the server"; break;
            case -7: text = "Could not read from or write to the server"; break;
            case -8: text = "The connection timed out"; break;
            case -9: text = "Too many redirects"; break;
            case -10: text = "Unsupported URL scheme"; break;
            case -11: text = "Secure connection failed"; break;
            case -12: text = "Malformed URL"; break;
            case -13: text = "File error"; break;
            case -14: text = "File not found"; break;
            case -15: text = "Too many requests"; break;
            case -16: text = "Unsafe resource"; break;
            default: text = "Could not load the page"; break;
        }
        return text + " (" + errorCode + ")";
    }

    /**
     * Same pattern for SSL error codes: 3 gives "The certificate authority is not trusted (3)";
     * negative codes and codes above 4 get the generic text.
     */
    public static String getSslErrorMessage(int errorCode) {
        String text;
        switch (errorCode) {
            case 0: text = "The certificate is not yet valid"; break;
            case 1: text = "The certificate has expired"; break;
            case 2: text = "The certificate does not match the host name"; break;
            case 3: text = "The certificate authority is not trusted"; break;
            case 4: text = "The certificate date is invalid"; break;
            default: text = "The certificate is invalid"; break;
        }
        return text + " (" + errorCode + ")";
    }

    // ---- values a page passes in

    public static Integer getInteger(Bundle bundle, String key, int defaultValue) {
        // Numbers are truncated to int; text is trimmed and parsed as a double, so "12.7" gives 12
        // and " 5 " gives 5. Unparseable text, other types, a missing key and a null bundle give
        // defaultValue.
        Object v = bundle == null ? null : bundle.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                // The double-to-int cast saturates, so text beyond the int range gives
                // Integer.MAX_VALUE or Integer.MIN_VALUE rather than wrapping.
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static Long getLong(Bundle bundle, String key, long defaultValue) {
        // Like getInteger, but text goes through parseLong, which keeps full long precision for
        // plain integer text.
        Object v = bundle == null ? null : bundle.get(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            return parseLong((String) v, defaultValue);
        }
        return defaultValue;
    }

    public static boolean getBoolean(Bundle bundle, String key, boolean defaultValue) {
        return toBoolean(bundle == null ? null : bundle.get(key), defaultValue);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        return toBoolean(json == null ? null : json.opt(key), defaultValue);
    }

    /**
     * Text must be true or false in any case, or exactly 1 or 0 after trimming; "yes" or "2" gives
     * defaultValue. A number is true when its int value is non-zero, so 0.5 truncates to 0 and
     * reads false.
     */
    private static boolean toBoolean(Object v, boolean defaultValue) {
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = ((String) v).trim();
            if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return defaultValue;
    }

    /** The numbers under key: a long array, a text array, or a JSON array or comma list as text. */
    public static long[] getLongArray(Bundle bundle, String key) {
        Object v = bundle == null ? null : bundle.get(key);
        if (v instanceof long[]) {
            return (long[]) v;
        }
        String[] items = null;
        if (v instanceof String[]) {
            items = (String[]) v;
        } else if (v instanceof String) {
            String s = ((String) v).trim();
            // Text starting with [ is read as a JSON array whose elements are taken as text, so
            // [1,"2"] gives {1, 2}; a malformed array gives an empty array.
            if (s.startsWith("[")) {
                try {
                    JSONArray arr = new JSONArray(s);
                    items = new String[arr.length()];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = arr.getString(i);
                    }
                } catch (JSONException e) {
                    return new long[0];
                }
            } else if (!s.isEmpty()) {
                // Other non-empty text is split on commas and each piece trimmed: "3, 4,x" gives
                // {3, 4, 0}, and trailing empty pieces are dropped by split, so "1,2," gives {1,
                // 2}.
                items = s.split(",");
            }
        } else if (v instanceof Number) {
            // A single number becomes a one-element array.
            return new long[]{((Number) v).longValue()};
        }
        // Empty text, a missing key and any other type give an empty array.
        if (items == null) {
            return new long[0];
        }
        long[] out = new long[items.length];
        for (int i = 0; i < items.length; i++) {
            // Entries that are not numbers become 0 rather than being skipped, so positions in the
            // result match positions in the input.
            out[i] = parseLong(items[i], 0);
        }
        return out;
    }

    private static long parseLong(String s, long defaultValue) {
        try {
            // Plain integer text is tried first; only when that fails is it read as a double and
            // truncated, so "1.9" gives 1 and "1e3" gives 1000.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }
}
