package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.wework.common.web.JsWebLauncher;

/**
 * Takes a URL that a web page opens before it loads. name() says which kind of URL the handler is
 * for; handle returns true when it dealt with the URL, and it is not loaded then.
 */
public interface UrlHandler {

    String name();

    boolean handle(String url);

    /**
     * Opens an action URL outside a web screen: http(s) in the app's web screen, any other scheme
     * with the app that takes it. True when something was started.
     */
    static boolean handleUrl(String url) {
        Context context = ResourceUtil.getAppContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent;
        String scheme = Uri.parse(url).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent = JsWebLauncher.createWebIntent(context, "", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Logger.w("UrlHandler", "handleUrl", url, e);
            return false;
        }
    }
}
