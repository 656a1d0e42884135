package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Shares a mini program card to WeChat (see ShareManager.shareMiniProgram). */
public final class WxMiniProgramShare {

    private WxMiniProgramShare() {
    }

    /** Whether the share was handed to WeChat; the listener hears WeChat's answer. */
    public static boolean shareMiniProgram(Context context, String webUrl, String userName, String path, String title,
            String description, Bitmap thumb, ShareManager.WxSdkRespListener listener) {
        return ShareManager.getInstance().shareMiniProgram(webUrl, userName, path, title, description, thumb, listener);
    }

    public static boolean share(Context context, String webUrl, String userName, String path, String title, String description, Bitmap thumb, ShareManager.WxSdkRespListener listener) { return shareMiniProgram(context, webUrl, userName, path, title, description, thumb, listener); }
}
