package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Image files in the disk cache of ImageLoader2: where an image is, and fetching one into it. */
public class ImageCacheManager {

    private static final ImageCacheManager INSTANCE = new ImageCacheManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageCacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached file of url, or null when it is not cached. */
    public String getCachedFilePath(String url) {
        return ImageLoader2.getInstance().getCachedPath(url, 0, false);
    }

    /**
     * Fetches url into the cache and returns the file it goes to; callback hears the end on the
     * main thread (result 0, or -1 when the fetch failed).
     */
    public String downloadImage(final String url, long size, int sizeType, byte[] aesKey, byte[] randomKey,
                                byte[] md5, final FileDownloadCallback callback) {
        final String path = ImageLoader2.getInstance().getCachePath(url, 0, false);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int result = 0;
                File file = new File(path);
                if (!file.isFile()) {
                    try {
                        ImageLoader2.download(url, file);
                    } catch (IOException | RuntimeException e) {
                        Logger.w("ImageCacheManager", "downloadImage", url, e);
                        file.delete();
                        result = -1;
                    }
                }
                final int r = result;
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloadResult(url, r);
                            callback.onDownloadFinished(url, path, r);
                        }
                    });
                }
            }
        });
        return path;
    }
}
