/*
 * Downloads a URL on a pool thread into a ".part" file next to the target, then renames it onto
 * the target. stop only sets a flag in a shared map keyed by id, and the running download checks
 * that flag after each chunk it reads. Every status is posted to the main looper, so callbacks run
 * there in the order they were reported.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a URL into a file under an id, reporting on the main thread: STATUS_START, then
 * STATUS_PROGRESS with 0..1, then STATUS_SUCCESS or STATUS_FAILED; a stopped download ends with
 * STATUS_STOPPED. The file appears only when complete.
 */
public final class FileDownloader {

    public static final int STATUS_START = 1;
    public static final int STATUS_PROGRESS = 2;
    public static final int STATUS_SUCCESS = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_STOPPED = 5;

    /** Hears a download's progress. */
    public interface DownloadCallback {
        void onDownloadProgress(int id, int status, float progress);
    }

    /**
     * Two threads, so at most two downloads run at once and the rest wait in the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<Integer, Boolean> stopped = new ConcurrentHashMap<>();

    private FileDownloader() {
    }

    /** Starts the download; reports at most once per step percent of the file (step 1..100). */
    public static void download(final int id, final String url, final File target, final long stepPercent,
            final DownloadCallback callback) {
        // Clears a flag left by an earlier stop of the same id, which would otherwise cancel this
        // download at once.
        stopped.remove(id);
        report(callback, id, STATUS_START, 0f);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File part = new File(target.getPath() + ".part");
                HttpURLConnection conn = null;
                try {
                    FileUtil.prepareFile(part);
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // This is -1 when the server sends no length; then total > 0 fails and no
                    // progress is reported.
                    long total = conn.getContentLength();
                    long done = 0;
                    float lastReported = 0f;
                    // Clamped to 1..100 percent: 0 gives 0.01 and 250 gives 1.0. With step 10 and
                    // 1000 bytes, 105 bytes done reports 0.105, and the next report needs at least
                    // 0.205.
                    float step = Math.max(1, Math.min(100, stepPercent)) / 100f;
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[16384];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            // Checked only after a read returns, so a blocked read ends on data or
                            // on the 30 s read timeout before the stop takes effect.
                            if (stopped.containsKey(id)) {
                                throw new InterruptedException();
                            }
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                float progress = (float) done / total;
                                if (progress - lastReported >= step) {
                                    lastReported = progress;
                                    report(callback, id, STATUS_PROGRESS, progress);
                                }
                            }
                        }
                    }
                    // An existing target is deleted first. If either the delete or the rename
                    // fails, the download counts as failed and the part file is removed.
                    if ((target.exists() && !target.delete()) || !part.renameTo(target)) {
                        throw new IOException("cannot move " + part + " to " + target);
                    }
                    report(callback, id, STATUS_SUCCESS, 1f);
                } catch (InterruptedException e) {
                    // The try-with-resources has already closed the streams here, so the part file
                    // can be deleted.
                    part.delete();
                    report(callback, id, STATUS_STOPPED, 0f);
                } catch (IOException | RuntimeException e) {
                    Logger.w("FileDownloader", "download", url, e);
                    part.delete();
                    // An I/O error after stop was called is still reported as STATUS_STOPPED.
                    report(callback, id, stopped.containsKey(id) ? STATUS_STOPPED : STATUS_FAILED, 0f);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Cleared in every outcome, so a later download under the same id starts
                    // unflagged.
                    stopped.remove(id);
                }
            }
        });
    }

    /** Stops the download with the id; it ends with STATUS_STOPPED. */
    public static void stop(int id) {
        stopped.put(id, Boolean.TRUE);
    }

    private static void report(final DownloadCallback callback, final int id, final int status, final float progress) {
        if (callback == null) {
            return;
        }
        // Handler posts run in FIFO order on the main thread, so START comes before any PROGRESS,
        // and PROGRESS before the final status.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadProgress(id, status, progress);
            }
        });
    }
}
