package unnamed;

/** Debug switches of image messages, for the running process. */
public final class ImageSettings {

    /** Treat WeChat images as not supported. */
    public static final int FLAG_NO_WECHAT_IMAGE = 101;

    private static boolean noWechatImage;

    private ImageSettings() {
    }

    public static boolean isDebugFlagOn(int flag) {
        return flag == FLAG_NO_WECHAT_IMAGE && noWechatImage;
    }

    /** Sets the WeChat-image switch (FLAG_NO_WECHAT_IMAGE). */
    public static void setDebugFlag(boolean on) {
        noWechatImage = on;
    }
}
