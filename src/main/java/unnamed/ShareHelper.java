package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Shares a web page to WeChat (a chat, or moments when timeline is set) through ShareManager, and
 * tells the callback how it ended: onFail when WeChat is not there or the share did not start.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void shareWebPage(Activity activity, String link, String title, String description,
                                    String imageUrl, Bitmap thumb, boolean timeline, final ShareHelperCallback callback) {
        ShareManager manager = ShareManager.getInstance();
        if (!manager.isWechatInstalled()) {
            manager.notifyNotInstalled(activity);
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        manager.shareLink(link, title, description, thumb, timeline, new ShareManager.WxSdkRespListener() {
            @Override
            public void onWxSdkRespCallback(int code, String msg) {
                if (callback == null) {
                    return;
                }
                if (code == ShareManager.RESP_OK) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        });
    }

    /** Shares the page as it is, when the page gave no share data of its own. */
    public static void shareWebPageFallback(Activity activity, String link, String title, String description,
                                            String imageUrl, Bitmap thumb, boolean timeline, ShareHelperCallback callback) {
        shareWebPage(activity, link, title, description, imageUrl, thumb, timeline, callback);
    }

    public static void shareToWechat(Activity activity, String link, String title, String description,
                                     String imageUrl, Bitmap thumb, boolean timeline, ShareHelperCallback callback) {
        shareWebPage(activity, link, title, description, imageUrl, thumb, timeline, callback);
    }
}
