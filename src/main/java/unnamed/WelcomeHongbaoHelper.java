package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.api.FutureCallback;
import com.tencent.mm.api.IWxApp;

/**
 * The welcome red envelope mini program: tells its card links (index and rank pages) and opens
 * them in WeChat.
 */
public class WelcomeHongbaoHelper {

    private static final String INDEX_PAGE = "pages/index/index.html";
    private static final String RANK_PAGE = "pages/rank/rank.html";

    public static boolean isIndexCard(String url) {
        return url != null && url.contains(INDEX_PAGE);
    }

    public static boolean isRankCard(String url) {
        return url != null && url.contains(RANK_PAGE);
    }

    /** Opens a welcome envelope card link in WeChat; false when url is none or did not open. */
    public static boolean jumpToAppBrandFrom(Context context, String url) {
        if (!(context instanceof Activity) || !(isIndexCard(url) || isRankCard(url))) {
            return false;
        }
        return IWxApp.get().jumpToWechat((Activity) context, url);
    }

    /** Opens the index page of the given type in WeChat and tells callback how it went. */
    public static void openWelcomeHongbao(Context context, String type, FutureCallback callback) {
        boolean opened = context instanceof Activity
                && IWxApp.get().jumpToWechat((Activity) context, INDEX_PAGE + "?type=" + type);
        if (opened) {
            callback.onComplete();
        } else {
            callback.onError(-1, "welcome red envelope not opened");
        }
    }
}
