package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads emoji images into the app's cache, one file per address. A file already there is
 * handed back at once; otherwise the download runs in the background and the callback hears it
 * on the main thread.
 */
public final class EmojiDownloadManager {

    private static final String TAG = "EmojiDownloadManager";
    private static final EmojiDownloadManager INSTANCE = new EmojiDownloadManager();

    private EmojiDownloadManager() {
    }

    public static EmojiDownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * The cached file of url when it is there; else "" and the download starts (a url that is not
     * http(s) gets the callback with "" at once).
     */
    public String download(final String url, final EmojiDownloadCallback callback) {
        final File file = cacheFile(url);
        if (file == null) {
            return "";
        }
        if (file.isFile() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            if (callback != null) {
                callback.onDownloaded(url, "");
            }
            return "";
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                final String path = fetch(url, file) ? file.getAbsolutePath() : "";
                if (callback != null) {
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onDownloaded(url, path);
                        }
                    });
                }
            }
        });
        return "";
    }

    private static File cacheFile(String url) {
        if (url == null || ResourceUtil.appContext == null) {
            return null;
        }
        File dir = new File(ResourceUtil.appContext.getCacheDir(), "emoji");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length());
    }

    private static boolean fetch(String url, File file) {
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            Logger.w(TAG, "download", url, e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }
}
