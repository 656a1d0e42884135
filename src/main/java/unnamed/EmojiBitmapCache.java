package unnamed;

import android.graphics.Bitmap;

import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.imgcache.ImageCacheConfig;

/**
 * The emoji images of moments comments, by key: kept in memory and written to a file at once, so
 * the preview screen can open the file (getEmojiPath).
 */
public final class EmojiBitmapCache {

    private static final EmojiBitmapCache INSTANCE = new EmojiBitmapCache();

    private final ImageCache cache;

    private EmojiBitmapCache() {
        ImageCacheConfig config = new ImageCacheConfig();
        config.diskCacheDir = ImageCache.getDiskCacheDir("moments_emoji");
        cache = ImageCache.create(config);
    }

    public static EmojiBitmapCache getInstance() {
        return INSTANCE;
    }

    /** The emoji of key, from memory or its file; null when it was never stored. */
    public Bitmap getBitmap(String key) {
        return cache.getBitmap(key);
    }

    public void putBitmap(Bitmap bitmap, String key) {
        cache.putBitmap(key, bitmap);
        cache.writeBitmap(key, bitmap);
    }

    /** The file the emoji of key is stored in. */
    public String getEmojiPath(String key) {
        return cache.getFilePath(key);
    }
}
