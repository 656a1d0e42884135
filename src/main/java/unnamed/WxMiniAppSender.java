package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Sends a mini program card to WeChat through ShareManager. */
public final class WxMiniAppSender {

    private WxMiniAppSender() {
    }

    /** False when the card could not be handed to WeChat; the listener hears the result. */
    public static boolean sendMiniProgram(Context context, String webUrl, String userName, String path, String title,
            String description, Bitmap thumb, ShareManager.WxSdkRespListener listener) {
        return ShareManager.getInstance().sendMiniProgram(webUrl, userName, path, title, description, thumb, listener);
    }
}
