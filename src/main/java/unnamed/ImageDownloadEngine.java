package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads pictures by url into the disk cache of ImageLoader2, one at a time, and tells where a
 * url's file is. Plain http(s) downloads only: keys for encrypted files are not used.
 */
public class ImageDownloadEngine {

    private static final ImageDownloadEngine INSTANCE = new ImageDownloadEngine();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImageDownloadEngine getInstance() {
        return INSTANCE;
    }

    /** Where the file of url is or will be put. */
    public String getCachePath(String url) {
        return ImageLoader2.getInstance().getCachePath(url, 0, false);
    }

    /**
     * Fetches url unless its file is there, and returns the file's path at once; callback hears the
     * end on the main thread (0, or -1 when it failed).
     */
    public String download(final String url, long fileId, int type, String authKey, String aesKey, byte[] md5,
                           final ImageDownloadCallback callback) {
        final String path = getCachePath(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                int result = 0;
                if (!file.isFile()) {
                    try {
                        ImageLoader2.download(url, file);
                    } catch (IOException | RuntimeException e) {
                        Logger.w("ImageDownloadEngine", "download", url, e);
                        file.delete();
                        result = -1;
                    }
                }
                final int r = result;
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(url, path, r);
                        }
                    });
                }
            }
        });
        return path;
    }
}
