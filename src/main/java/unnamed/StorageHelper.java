package unnamed;

import android.app.Activity;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The space the program takes on the storage screen: downloaded files (the download directory)
 * and cache (the picture cache and the temporary files, which clearCache empties). Sizes are
 * counted in the background; the callback hears running totals on the main thread, and once more
 * with finished true.
 */
public class StorageHelper {

    private static final String TAG = "StorageHelper";
    /** Running totals go out after this many files. */
    private static final int REPORT_EVERY = 200;

    /** Told the sizes in bytes; finished is false for running totals. */
    public interface SizeCallback {
        void onSize(long downloadBytes, long cacheBytes, boolean finished);
    }

    private static StorageHelper sInstance;

    private final AtomicLong downloadBytes = new AtomicLong();
    private final AtomicLong cacheBytes = new AtomicLong();
    private volatile boolean released;
    private SizeCallback callback;
    private int filesSeen;

    public static synchronized StorageHelper instance() {
        if (sInstance == null) {
            sInstance = new StorageHelper();
        }
        return sInstance;
    }

    /** Stops a count under way and forgets the sizes; the next instance() starts afresh. */
    public static synchronized void clear() {
        if (sInstance != null) {
            sInstance.released = true;
            sInstance = null;
        }
    }

    public AtomicLong getDownloadBytes() {
        return downloadBytes;
    }

    public AtomicLong getCacheBytes() {
        return cacheBytes;
    }

    public void calculateSize(SizeCallback callback) {
        this.callback = callback;
        ThreadUtil.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                count();
            }
        });
    }

    /** Empties the cache, then counts again for the last callback given. */
    public void clearCache(Activity activity) {
        ThreadUtil.BACKGROUND_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                CleanManager.cleanImageCache();
                CleanManager.cleanSpecifiedPath();
                Logger.i(TAG, "clearCache done");
                count();
            }
        });
    }

    private synchronized void count() {
        downloadBytes.set(0);
        cacheBytes.set(0);
        filesSeen = 0;
        add(new File(FileUtil.getStoragePath("download")), downloadBytes);
        add(new File(FileUtil.getImageCacheDir()), cacheBytes);
        add(new File(FileUtil.getTempDirPath()), cacheBytes);
        report(true);
    }

    private void add(File file, AtomicLong total) {
        if (released || file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children == null) {
            total.addAndGet(file.length());
            if (++filesSeen % REPORT_EVERY == 0) {
                report(false);
            }
            return;
        }
        for (File child : children) {
            add(child, total);
        }
    }

    private void report(final boolean finished) {
        final SizeCallback target = callback;
        final long download = downloadBytes.get();
        final long cache = cacheBytes.get();
        if (released || target == null) {
            return;
        }
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    target.onSize(download, cache, finished);
                }
            }
        });
    }
}
