/*
 * Claims URLs whose scheme is in the configured set and opens them with an ACTION_VIEW intent held
 * to this app's own package; any other URL, or a failed start, returns false and is left
 * unhandled.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.WebView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Takes the app's own scheme URLs (wework://, wxwork://) that a web page opens and hands them to
 * the app, which routes them like any scheme link (AppSchemeLaunchActivity).
 */
public class WebSchemeHandler implements UrlHandler {

    private static final String TAG = "WebSchemeHandler";

    /** The schemes this handler takes. */
    public static class WebSchemeHandlerConfig {
        /**
         * Matching lowercases the URL's scheme, so entries here must be lowercase to match.
         */
        public final Set<String> appSchemes = new HashSet<>(Arrays.asList("wework", "wxwork"));
    }

    private final WebExtensionHost host;
    private final WebSchemeHandlerConfig config;

    public WebSchemeHandler(WebExtensionHost host, WebSchemeHandlerConfig config) {
        this.host = host;
        // A null config falls back to the default schemes.
        this.config = config != null ? config : new WebSchemeHandlerConfig();
    }

    @Override
    public String name() {
        return "web-scheme";
    }

    @Override
    public boolean handle(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || !config.appSchemes.contains(scheme.toLowerCase(Locale.ROOT))) {
            return false;
        }
        WebView webView = host != null ? host.getWebView() : null;
        // Without a web view the application context is used.
        Context context = webView != null ? webView.getContext() : ResourceUtil.getAppContext();
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limiting the intent to this package keeps another app from answering the link.
        intent.setPackage(context.getPackageName());
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
        if (webView == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w(TAG, "handle", url, e);
            return false;
        }
    }
}
