package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The emoji pictures kept in memory while emojis are browsed (by their url), up to an eighth of
 * the memory the app may use.
 */
public final class EmojiCacheManager {

    private static final EmojiCacheManager INSTANCE = new EmojiCacheManager();

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private EmojiCacheManager() {
    }

    public static EmojiCacheManager getInstance() {
        return INSTANCE;
    }

    /** Drops every picture kept. */
    public void clearCache() {
        cache.evictAll();
    }
}
