/*
 * Saves the body of an HTTP URL to a file on a worker thread and tells a callback on the main
 * thread about progress, then success or failure. download starts the thread, fetch copies the
 * response in 8 KB chunks, and post hands each state to the main looper, so callbacks arrive in
 * the order they were posted.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads a file (a page script) in the background and reports on the main thread. */
public class JsFileDownloader {

    public static final int STATE_PROGRESS = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_FAILED = 4;

    public interface DownloadCallback {
        /** ret 0 or an error code; state STATE_*; progress 0..1. */
        void onDownload(int ret, int state, float progress);
    }

    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public static void download(final int requestId, final String url, final File file, final int timeoutMs,
                                final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, file, timeoutMs, callback);
                    // Reached only when fetch returned without throwing, so STATE_DONE follows the
                    // last progress update.
                    post(callback, 0, STATE_DONE, 1f);
                } catch (IOException e) {
                    Logger.w("JsFileDownloader", "download", requestId, url, e);
                    // Removes the partly written file before STATE_FAILED with ret -1 is reported.
                    file.delete();
                    post(callback, -1, STATE_FAILED, 0f);
                }
            }
        }, "JsFileDownloader-" + requestId).start();
    }

    private static void fetch(String url, File file, int timeoutMs, DownloadCallback callback) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(timeoutMs);
        conn.setReadTimeout(timeoutMs);
        try {
            // Any status but 200 is thrown as IOException, which download turns into STATE_FAILED.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + conn.getResponseCode());
            }
            // Negative when the server sends no length; then no STATE_PROGRESS is posted, only the
            // final state.
            long total = conn.getContentLength();
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        // With a length of 20000, reads of 8192, 8192 and 3616 bytes report
                        // 0.4096, 0.8192 and 1.0.
                        post(callback, 0, STATE_PROGRESS, done / (float) total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void post(final DownloadCallback callback, final int ret, final int state, final float progress) {
        // Without a callback the download still runs and nothing is reported.
        if (callback == null) {
            return;
        }
        sMain.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownload(ret, state, progress);
            }
        });
    }
}
