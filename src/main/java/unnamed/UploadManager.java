package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Uploads of files and pictures to the file server, and downloads from the cloud disk. This build
 * has no server, so every transfer ends at once with ERR_NO_SERVER, reported on the main thread.
 */
public final class UploadManager {

    /** The result code of a transfer that found no server. */
    public static final int ERR_NO_SERVER = -1;

    private static final String TAG = "UploadManager";
    private static final UploadManager INSTANCE = new UploadManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Follows one file upload. */
    public interface FileUploadListener {
        void onProgressChanged(int progress, int total);

        void onUploadCompleted(int errorCode, String fileId, String aesKey, String md5);
    }

    /** The end of an upload of pictures: their thumbnail and full-size URLs. */
    public interface UploadCallback {
        void onUploaded(String operationId, int errCode, String[] thumbPicURLs, String[] bigPicURLs);
    }

    /**
     * Follows one download; callers take the events they need. The end is reported through
     * onDownloadFinished, which passes it on to onDownloadCompleted unless overridden.
     */
    public interface DownloadListener2 extends DownloadListener {
        @Override
        default void onProgressChanged(String fileId, int progress, int total) {
        }

        @Override
        default void onComplete(String fileId, int errorCode) {
            onDownloadFinished(fileId, errorCode);
        }

        default void onDownloadFinished(String fileId, int errorCode) {
            onDownloadCompleted(fileId, errorCode);
        }

        default void onDownloadCompleted(String fileId, int errorCode) {
        }
    }

    private UploadManager() {
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    // The scene of a transfer is passed on as its type code; these are the names callers use.

    public static int getUploadScene(int scene) {
        return scene;
    }

    public static int getUploadType(int scene) {
        return scene;
    }

    public static int getUploadTarget(int scene) {
        return scene;
    }

    public static int getUploadOption(int scene) {
        return scene;
    }

    public static int uploadScene(int scene) {
        return scene;
    }

    public static int priority(int scene) {
        return scene;
    }

    public static int getSavePath(int scene) {
        return scene;
    }

    /** Uploads the file at path for the scene. */
    public void upload(int scene, final String path, final FileUploadListener listener) {
        Logger.w(TAG, "upload: no server", scene, path);
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadCompleted(ERR_NO_SERVER, "", "", "");
            }
        });
    }

    public void uploadFile(int scene, final String path, final FileUploadListener listener) { upload(scene, path, listener); }

    /** Uploads the pictures at paths to the file server under operationId. */
    public void uploadImageByFtn(final String operationId, String[] paths, final UploadCallback callback) {
        Logger.w(TAG, "uploadImageByFtn: no server", operationId, paths == null ? 0 : paths.length);
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onUploaded(operationId, ERR_NO_SERVER, new String[0], new String[0]);
            }
        });
    }

    /** Downloads a cloud disk file to filePath. */
    public void startDownload(final String url, int group, long vid, String filePath, String corpId,
                              byte[] md5HashEncKey, byte[] md5HashClear, byte[] sha1HashEncKey,
                              String authInfo, String encryptKey, final DownloadListener2 listener) {
        Logger.w(TAG, "startDownload: no server", url, filePath);
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFinished(url, ERR_NO_SERVER);
            }
        });
    }
}
