package unnamed;

import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.logic.ConversationService;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the full picture of a viewer page into the image cache (the file ImageLoader2 looks
 * up for the same key and size kind): a file of the file server by its id and keys, or a web
 * picture by its URL. A picture already there is returned at once and the callback is not told;
 * otherwise the path to be written is returned and the callback hears the end on the main thread.
 */
public class ImageUrlLoader {

    private static final String TAG = "ImageUrlLoader";
    private static final ImageUrlLoader INSTANCE = new ImageUrlLoader();

    public static ImageUrlLoader getInstance() {
        return INSTANCE;
    }

    /**
     * A file of the file server. Files without an AES key are in the file transfer store, the
     * others on the CDN.
     */
    public String downloadImage(final String fileId, long size, String aesKey, int sizeType, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, byte[] md5, final DownloadCallback callback) {
        if (StringUtil.isEmpty(fileId)) {
            return "";
        }
        final String path = ImageLoader2.getInstance().getLocalPath(fileId, sizeType, true);
        if (path == null || new File(path).isFile()) {
            return path;
        }
        File dir = new File(path).getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ConversationService.getService().FtnDownloadFile(fileId, StringUtil.bytesToHex(md5), "",
                StringUtil.isEmpty(aesKey), size, path, encryptKey, randomKey, sessionId, "",
                new IFtnDownloadCallback() {
                    @Override
                    public void onResult(int errorCode, String id) {
                        Logger.d(TAG, "downloadImage", fileId, errorCode);
                        notifyDone(callback, fileId, path, errorCode);
                    }
                }, null);
        return path;
    }

    /** A web picture; the AES key and the encrypt key are not used for it. */
    public String downloadUrlImage(final String url, long size, int sizeType, String aesKey, byte[] encryptKey,
            byte[] md5, final DownloadCallback callback) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        final String path = ImageLoader2.getInstance().getLocalPath(url, sizeType, false);
        if (path == null || new File(path).isFile()) {
            return path;
        }
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                int error = 0;
                try {
                    ImageLoader2.download(url, new File(path));
                } catch (IOException e) {
                    Logger.w(TAG, "downloadUrlImage", url, e);
                    new File(path).delete();
                    error = -1;
                }
                notifyDone(callback, url, path, error);
            }
        });
        return path;
    }

    private static void notifyDone(final DownloadCallback callback, final String key, final String path,
            final int error) {
        if (callback == null) {
            return;
        }
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloaded(key, path, error);
            }
        });
    }
}
