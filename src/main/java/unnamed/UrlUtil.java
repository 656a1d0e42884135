package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;
import com.tencent.wework.login.api.IAccount;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * URL helpers: turning typed text into a URL, checking it, decoding it, and loading it in a web
 * view with the login the doc hosts need.
 */
public final class UrlUtil {

    private UrlUtil() {
    }

    /** Typed text as a URL: trimmed, and "http://" put in front when it names no scheme. */
    public static String normalizeUrl(String text) {
        if (text == null) {
            return "";
        }
        String url = text.trim();
        if (!url.isEmpty() && Uri.parse(url).getScheme() == null) {
            url = "http://" + url;
        }
        return url;
    }

    /** Whether url is a web URL. */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /** A URL held as UTF-8 bytes; "" for none. */
    public static String bytesToUrl(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    /** A URL without surrounding blanks; "" for null. */
    public static String normalize(String url) {
        return url == null ? "" : url.trim();
    }

    /** Whether the URL is on a doc host, whose pages need the login passed along. */
    public static boolean needsAuth(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        return host.endsWith("drive.weixin.qq.com") || host.endsWith("doc.weixin.qq.com");
    }

    public static boolean needAuth(String url) {
        return needsAuth(url);
    }

    /** Loads url in webView; a doc URL is first given the login. */
    public static void handleWebViewLoadUrl(final WebView webView, String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!needsAuth(url)) {
            webView.loadUrl(url);
            return;
        }
        DocDriveAuthHelper.authUrl(url, IAccount.get().getLoginUserId(), new DocDriveAuthHelper.UrlAuthCallback() {
            @Override
            public void onUrlAuthed(String authedUrl, WwLoginKeys.LoginKeys loginKeys) {
                if (authedUrl != null) {
                    webView.loadUrl(authedUrl);
                }
            }
        });
    }

    /** The URL with %-escapes decoded as UTF-8; unchanged when it does not decode, "" for null. */
    public static String decodeUrl(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
