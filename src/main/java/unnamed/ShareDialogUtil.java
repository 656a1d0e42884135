package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Shares a web page (url, title, description, thumbnail) to a WeChat chat or the moments, and
 * tells the listener whether it went.
 */
public class ShareDialogUtil {

    /** Hears the end of a share; both calls do nothing unless overridden. */
    public interface ShareDialogListener {
        default void onSuccess() {
        }

        default void onFail() {
        }
    }

    /**
     * Shares the page; imageUrl is used only when no thumbnail is given (not fetched here).
     * timeline chooses the moments over a chat.
     */
    public static boolean shareWebPage(Context context, String url, String title, String description, String imageUrl,
            Bitmap thumb, boolean timeline, final ShareDialogListener listener) {
        ShareManager manager = ShareManager.getInstance();
        if (!manager.isWechatInstalled()) {
            manager.showWxNotInstalledDialog(context);
            if (listener != null) {
                listener.onFail();
            }
            return false;
        }
        return manager.shareLink(url, title, description, thumb, timeline, new ShareManager.WxSdkRespListener() {
            @Override
            public void onWxSdkRespCallback(int code, String msg) {
                if (listener == null) {
                    return;
                }
                if (code == ShareManager.RESP_OK) {
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            }
        });
    }

    public static boolean showShareDialog(Context context, String url, String title, String description, String imageUrl,
            Bitmap thumb, boolean timeline, ShareDialogListener listener) {
        return shareWebPage(context, url, title, description, imageUrl, thumb, timeline, listener);
    }

    public static boolean showWechatShare(Context context, String url, String title, String description, String imageUrl,
            Bitmap thumb, boolean timeline, ShareDialogListener listener) {
        return shareWebPage(context, url, title, description, imageUrl, thumb, timeline, listener);
    }
}
