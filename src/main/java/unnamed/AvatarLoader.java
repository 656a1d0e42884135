package unnamed;

import android.graphics.drawable.BitmapDrawable;

/**
 * Loads head pictures through ImageLoader2: the thumbnail, or the full-size picture when asked.
 * A picture not in memory yet is returned as null and reported to the callback when loaded.
 */
public class AvatarLoader {

    private static final int SIZE_ORIGINAL = 0;
    private static final int SIZE_THUMB = 1;
    private static final AvatarLoader INSTANCE = new AvatarLoader();

    public static AvatarLoader getInstance() {
        return INSTANCE;
    }

    /**
     * original: the full-size picture rather than the thumbnail. The two further flags are passed
     * as false by all callers and do not change the load.
     */
    public BitmapDrawable loadImage(String url, boolean original, boolean flag2, boolean flag3, byte[] md5,
            ImageLoadCallback callback) {
        return ImageLoader2.getInstance().loadImage(url, original ? SIZE_ORIGINAL : SIZE_THUMB, md5, callback);
    }

    public BitmapDrawable loadAvatar(String url, boolean original, boolean flag2, boolean flag3, byte[] md5,
            ImageLoadCallback callback) {
        return loadImage(url, original, flag2, flag3, md5, callback);
    }

    /** The local file of the picture at this size (0 original, 1 thumbnail); null until it is there. */
    public String getLocalPath(String url, int sizeType, boolean flag) {
        ImageLoader2 loader = ImageLoader2.getInstance();
        return loader.isLocalExist(url, sizeType, flag) ? loader.getLocalPath(url, sizeType, flag) : null;
    }

    public String getAvatarPath(String url, int sizeType, boolean flag) {
        return getLocalPath(url, sizeType, flag);
    }
}
