package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IHttpDownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where downloaded files go, and plain downloads by url. A file of the chat (or of a disk) is kept
 * under the download directory in a folder named after the hash of its id (or url), under its own
 * name; temporary files go to the temp directory. The error of the last failed download is kept per
 * file id.
 */
public class DownloadPathUtil {
    private static final String TAG = "DownloadPathUtil";
    private static final String DIR_DOWNLOAD = "download";

    /** Download types of the file kinds (content types of messages). */
    public static final int TYPE_FILE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    private static final DownloadPathUtil INSTANCE = new DownloadPathUtil();

    private volatile boolean enabled = true;
    private final Map<String, Integer> errorCodes = new ConcurrentHashMap<String, Integer>();

    /** Hears a file download; the end goes on to onDownloadResult. */
    public interface DownloadListener extends unnamed.DownloadListener {
        @Override
        default void onComplete(String fileId, int errorCode) {
            onDownloadResult(fileId, errorCode);
        }

        default void onDownloadResult(String fileId, int result) {
        }

        default void onDownloadFailed(boolean canceled, Throwable e) {
        }

        default void onDownloadSuccess(String filePath) {
        }

        default void onProgress(int progress) {
        }
    }

    /** Hears a file download whose end goes to onDownloadFinish (errCode 0: the file is in place). */
    public interface FileDownloadCallback extends unnamed.DownloadListener {
        void onDownloadFinish(String fileId, int errCode);

        @Override
        default void onComplete(String fileId, int errorCode) {
            onDownloadFinish(fileId, errorCode);
        }
    }

    /** Told when the downloader moved to another url: old url, new url, bytes done, total. */
    public interface DownloadUrlListener extends unnamed.DownloadUrlListener {
        void onUrlChanged(String oldUrl, String newUrl, int downloadSize, int totalSize);

        @Override
        default void onProgress(String fileId, String url, int progress, int total) {
            onUrlChanged(fileId, url, progress, total);
        }
    }

    public static DownloadPathUtil getInstance() {
        return INSTANCE;
    }

    /** The download type of a message content type: images, videos and voices by kind, else files. */
    public static int getDownloadType(int contentType) {
        if (MessageItem.isImageMessage(contentType)) {
            return TYPE_IMAGE;
        }
        if (MessageItem.isVideoMessage(contentType)) {
            return TYPE_VIDEO;
        }
        return TYPE_FILE;
    }

    public static int convertFileType(int contentType) {
        return getDownloadType(contentType);
    }

    public static int getFileType(int contentType) {
        return getDownloadType(contentType);
    }

    /** Where the file {@code fileName} of {@code fileId} is kept; in the temp directory when temporary. */
    public static String getDownloadFilePath(String fileId, String fileName, boolean temporary) {
        String dir = temporary ? FileUtil.getTempDirPath() : FileUtil.getStoragePath(DIR_DOWNLOAD);
        String name = TextUtils.isEmpty(fileName) ? hash(fileId) : FileUtil.getSafeFileName(fileName);
        return dir + hash(fileId) + "/" + name;
    }

    public static String getDownloadFilePath(String fileId, String fileName) {
        return getDownloadFilePath(fileId, fileName, false);
    }

    /** The path of a file known by its url. */
    public static String buildPath(String url, String fileName, boolean temporary) {
        return getDownloadFilePath(url, fileName, temporary);
    }

    /** Lower-case hex MD5 of the text; "" for null. */
    static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Forgets the kept errors. */
    public void reset() {
        errorCodes.clear();
    }

    /** The error of the last failed download of the file; 0 when none failed. */
    public int getErrorCode(String fileId) {
        Integer code = fileId == null ? null : errorCodes.get(fileId);
        return code == null ? 0 : code;
    }

    /** Keeps the result of a download of the file: its error, or none when 0. */
    public void setErrorCode(String fileId, int errorCode) {
        if (fileId == null) {
            return;
        }
        if (errorCode == 0) {
            errorCodes.remove(fileId);
        } else {
            errorCodes.put(fileId, errorCode);
        }
    }

    /** Downloads the url (or, for a plain file id, nothing can be fetched) into path. */
    public void download(final String fileId, int type, long size, final String path, String aesKey,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String checkCode, byte[] md5,
            final unnamed.DownloadListener listener) {
        final String target = TextUtils.isEmpty(path) ? getDownloadFilePath(fileId, null, false) : path;
        fetchAsync(fileId, target, new Result() {
            @Override
            public void onProgress(int done, int total) {
                if (listener != null) {
                    listener.onProgressChanged(fileId, done, total);
                }
            }

            @Override
            public void onResult(int code) {
                if (listener != null) {
                    listener.onFinished(fileId, code);
                }
            }
        });
    }

    /** Downloads the url into path (or the url's download path when empty). */
    public void download(final String url, String path, long size, String aesKey, String md5, String authKey,
            byte[] extra, boolean overwrite, final IHttpDownloadCallback callback,
            final unnamed.DownloadUrlListener progress) {
        final String target = TextUtils.isEmpty(path) ? buildPath(url, FileUtil.getFileName(url), false) : path;
        if (!overwrite && FileUtil.isFileExist(target)) {
            if (callback != null) {
                callback.onResult(0, "", target);
            }
            return;
        }
        fetchAsync(url, target, new Result() {
            @Override
            public void onProgress(int done, int total) {
                if (progress != null) {
                    progress.onProgress(url, target, done, total);
                }
            }

            @Override
            public void onResult(int code) {
                if (callback != null) {
                    callback.onResult(code, code == 0 ? "" : "download failed", target);
                }
            }
        });
    }

    /** Downloads the url into the directory, under the url's file name. */
    public void download(String url, String dir, final DownloadListener listener) {
        String name = hash(url) + "." + FileUtil.getFileExtension(url);
        final String target = (dir == null ? FileUtil.getStoragePath(DIR_DOWNLOAD) : dir.endsWith("/") ? dir : dir + "/") + name;
        fetchAsync(url, target, new Result() {
            @Override
            public void onProgress(int done, int total) {
                if (listener != null && total > 0) {
                    listener.onProgress((int) (done * 100L / total));
                }
            }

            @Override
            public void onResult(int code) {
                if (listener == null) {
                    return;
                }
                if (code == 0) {
                    listener.onDownloadSuccess(target);
                } else {
                    listener.onDownloadFailed(false, new Exception("download failed: " + code));
                }
            }
        });
    }

    private interface Result {
        void onProgress(int done, int total);

        void onResult(int code);
    }

    private void fetchAsync(final String key, final String path, final Result result) {
        if (!enabled || TextUtils.isEmpty(key) || !key.startsWith("http")) {
            setErrorCode(key, 1);
            result.onResult(1);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code = fetch(key, path, result);
                setErrorCode(key, code);
                result.onResult(code);
            }
        }, TAG).start();
    }

    private static int fetch(String url, String path, Result result) {
        HttpURLConnection conn = null;
        File out = new File(path);
        try {
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND ? 15 : 1;
            }
            int total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[16 * 1024];
                int done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                    done += n;
                    result.onProgress(done, total);
                }
            } catch (Exception e) {
                out.delete();
                throw e;
            } finally {
                os.close();
                in.close();
            }
            return 0;
        } catch (Exception e) {
            Logger.w(TAG, "download ", url, e);
            return 1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
