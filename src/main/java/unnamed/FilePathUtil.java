package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.msg.controller.ShowImageController;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Paths of the files of the message screens (downloads, temp, video, share and cache copies),
 * their state on disk, the file downloads (kept per key in {@link DownloadManager}) and the
 * previews of local files. The instance is the download manager of the file screens.
 */
public class FilePathUtil {
    private static final String TAG = "FilePathUtil";

    /** File states: not local, local, downloading. */
    public static final int STATE_NOT_DOWNLOADED = 256;
    public static final int STATE_LOCAL = 257;
    public static final int STATE_DOWNLOADING = 258;

    /** Preview types: image, known document, unknown. */
    public static final int PREVIEW_IMAGE = 1;
    public static final int PREVIEW_KNOWN = 2;
    public static final int PREVIEW_UNKNOWN = 3;

    private static final Set<String> IMAGE_TYPES = new HashSet<String>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"));

    private static final FilePathUtil INSTANCE = new FilePathUtil();

    public static FilePathUtil getInstance() {
        return INSTANCE;
    }

    public static FilePathUtil getDownloadManager() {
        return INSTANCE;
    }

    public static FilePathUtil getFileStateManager() {
        return INSTANCE;
    }

    // ---- paths ----

    /** {@code fileName} directly in the download directory. */
    public static String getDownloadFilePath(String fileName) {
        return FileUtil.getStoragePath("download") + FileUtil.getSafeFileName(fileName);
    }

    public static String getDownloadFilePath(String fileId, String fileName) {
        return DownloadPathUtil.getDownloadFilePath(fileId, fileName, false);
    }

    public static String getDownloadFilePath(String fileId, String fileName, boolean temporary) {
        return DownloadPathUtil.getDownloadFilePath(fileId, fileName, temporary);
    }

    /** The path of the file, preferring the name with its size joined in when that file exists. */
    public static String getDownloadFilePath(String fileId, String fileName, long fileSize) {
        String sized = getDownloadFilePath(fileId, joinFileSizeAndExtName(fileName, fileSize));
        if (fileSize > 0 && FileUtil.isFileExist(sized)) {
            return sized;
        }
        return getDownloadFilePath(fileId, fileName);
    }

    /** "name.ext" with the size put before the extension: "name_size.ext". */
    public static String joinFileSizeAndExtName(String fileName, long fileSize) {
        String name = fileName == null ? "" : fileName;
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return name + "_" + fileSize;
        }
        return name.substring(0, dot) + "_" + fileSize + name.substring(dot);
    }

    public static String getTempDownloadFilePath(String fileName) {
        return FileUtil.getTempDirPath() + FileUtil.getSafeFileName(fileName);
    }

    public static String getVideoDownloadPath(String url) {
        return DownloadPathUtil.buildPath(url, MessageItem.getVideoName(url), false);
    }

    public static String getWechatFileDownloadPath(String url, String fileName) {
        return DownloadPathUtil.buildPath(url, fileName, false);
    }

    public static String getCloudDiskFilePath(String objectId, String fileName) {
        return getDownloadFilePath(objectId, fileName);
    }

    /** The cache path of a file known by its url. */
    public static String getPathForUrl(String url) {
        return FileUtil.getImageCacheDir() + "/" + DownloadPathUtil.hash(url);
    }

    public static String getMailAttachmentPath(Mail mail, int index) {
        if (mail == null || mail.getInfo() == null || mail.getInfo().attachList == null
                || index < 0 || index >= mail.getInfo().attachList.length) {
            return "";
        }
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetMailService().GetMailAttachmentSavePath(mail.getInfo().attachList[index]);
    }

    /** A copy of the file in the share directory that other apps may read; the path itself when it can't be copied. */
    public static String getShareFilePath(String path) {
        if (TextUtils.isEmpty(path) || !FileUtil.isFileExist(path)) {
            return path;
        }
        String copy = FileUtil.getStoragePath("share") + FileUtil.getFileName(path);
        if (copy.equals(path)) {
            return path;
        }
        FileUtil.prepareFile(new File(copy));
        return FileUtil.copyFile(path, copy) ? copy : path;
    }

    public static String getSharePath(String path) {
        return getShareFilePath(path);
    }

    /** The content uri of the file, as text. */
    public static String getFileUri(String path) {
        return toUriString(path);
    }

    public static String toUriString(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        try {
            return FileUtil.getProviderUri(new File(path)).toString();
        } catch (Exception e) {
            return Uri.fromFile(new File(path)).toString();
        }
    }

    /** Copies the file into the cache directory; returns the copy's path, or "" when it failed. */
    public static String copyFileToFileCache(String path) {
        if (!FileUtil.isFileExist(path)) {
            return "";
        }
        String copy = FileUtil.getCachePath("file") + FileUtil.getFileName(path);
        FileUtil.prepareFile(new File(copy));
        return FileUtil.copyFile(path, copy) ? copy : "";
    }

    /** Puts the local file in place as the download of (fileId, fileName). */
    public static boolean addFileToDiskCache(String fileId, String fileName, String filePath) {
        if (!FileUtil.isFileExist(filePath)) {
            return false;
        }
        String target = getDownloadFilePath(fileId, fileName);
        if (target.equals(filePath)) {
            return true;
        }
        FileUtil.prepareFile(new File(target));
        return FileUtil.copyFile(filePath, target);
    }

    /** Deletes the image file and its entry in the media store. */
    public static void deleteImageMedia(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Context context = ResourceUtil.appContext;
        if (context != null) {
            try {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[] {path});
            } catch (Exception e) {
                Logger.w(TAG, "deleteImageMedia", path, e);
            }
        }
        FileUtil.deleteFile(path);
    }

    // ---- types ----

    public static boolean isImageTypeCanPreview(String fileType) {
        if (fileType == null) {
            return false;
        }
        String ext = fileType.indexOf('.') >= 0 ? FileUtil.getFileExtension(fileType) : fileType;
        return IMAGE_TYPES.contains(ext.toLowerCase(Locale.ROOT));
    }

    public static boolean canPreviewAsImage(String fileType, String path) {
        return isImageTypeCanPreview(fileType) && FileUtil.isFileExist(path);
    }

    /** Saved mails open in the mail viewer rather than as a plain file. */
    public static boolean isSpecialPreviewType(String ext) {
        return "eml".equalsIgnoreCase(ext);
    }

    /** The mime type of the extension, or null when it is not known. */
    public static String getFileTypeInfo(String ext) {
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    }

    public static String getFileExtFromMimeType(String mimeType) {
        return mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
    }

    /** How a file of that name is previewed: image, known document or unknown. */
    public int getPreviewType(String fileName) {
        String ext = FileUtil.getFileExtension(fileName);
        if (isImageTypeCanPreview(ext)) {
            return PREVIEW_IMAGE;
        }
        return getFileTypeInfo(ext) != null ? PREVIEW_KNOWN : PREVIEW_UNKNOWN;
    }

    // ---- state ----

    /** State of the file of the key: local (257), downloading (258) or not local (256). */
    public int getFileState(String key, String fileId, String fileName, long fileSize, String aesKey) {
        String path = getDownloadFilePath(fileId, fileName, fileSize);
        if (FileUtil.isFileExist(path) && (fileSize <= 0 || FileUtil.getFileSize(path) >= fileSize
                || !TextUtils.isEmpty(aesKey))) {
            return STATE_LOCAL;
        }
        DownloadTaskPool.Adapter task = DownloadManager.getInstance()
                .findTask(new DownloadTaskPool.Adapter.AdapterItem(key));
        return task != null && !task.isDone() ? STATE_DOWNLOADING : STATE_NOT_DOWNLOADED;
    }

    /** The part of the file that is in, from 0 to 1. */
    public float getDownloadFileProgress(String fileId, String fileName, long fileSize) {
        DownloadTaskPool.Adapter task = DownloadManager.getInstance()
                .findTask(new DownloadTaskPool.Adapter.AdapterItem(fileId));
        if (task != null) {
            return task.getProgress();
        }
        return FileUtil.isFileExist(getDownloadFilePath(fileId, fileName, fileSize)) ? 1.0F : 0.0F;
    }

    /**
     * State of a file known by its url, and whether a registered download of it is still running
     * (such a download goes on when its screen closes).
     */
    public static Pair<Integer, Boolean> queryFileState(String url, String fileName, long fileSize) {
        String path = getWechatFileDownloadPath(url, fileName);
        DownloadTaskPool.Adapter task = DownloadManager.getInstance()
                .findTask(new DownloadTaskPool.Adapter.AdapterItem(url));
        boolean running = task != null && !task.isDone();
        int state;
        if (FileUtil.isFileExist(path) && (fileSize <= 0 || FileUtil.getFileSize(path) == fileSize)) {
            state = STATE_LOCAL;
        } else {
            state = running ? STATE_DOWNLOADING : STATE_NOT_DOWNLOADED;
        }
        return new Pair<Integer, Boolean>(state, running);
    }

    public static int getWechatFileDownloadState(String url, String fileName, long fileSize) {
        return queryFileState(url, fileName, fileSize).first;
    }

    // ---- downloads ----

    /** Downloads a file of the file transfer network (or by its http url) to its download path. */
    public void downloadFile(final String fileId, String fileName, final String url, String md5Text, String referer,
            long encryptSize, byte[] encryptKey, byte[] randomKey, byte[] sessionId, String checkCode,
            byte[] md5, final IFtnDownloadCallback callback, final DownloadUrlListener urlListener) {
        String name = TextUtils.isEmpty(referer) ? fileName : joinFileSizeAndExtName(fileName, encryptSize);
        String path = getDownloadFilePath(fileId, name, false);
        start(fileId, url, path, encryptSize, encryptKey, randomKey, sessionId, checkCode,
                TextUtils.isEmpty(md5Text) ? StringUtil.toHexString(md5) : md5Text,
                new unnamed.DownloadListener() {
                    @Override
                    public void onProgressChanged(String key, int done, int total) {
                        if (urlListener != null) {
                            urlListener.onProgress(key, url, done, total);
                        }
                    }

                    @Override
                    public void onComplete(String key, int errorCode) {
                        if (callback != null) {
                            callback.onResult(errorCode, key);
                        }
                    }
                });
    }

    /** Downloads a file of a message to its download path. */
    public void downloadFile(String fileId, String fileName, int type, long encryptSize, String aesKey,
            byte[] encryptKey, byte[] randomKey, byte[] sessionId, String checkCode, String md5,
            unnamed.DownloadListener listener) {
        start(fileId, null, getDownloadFilePath(fileId, fileName, false), encryptSize, encryptKey, randomKey,
                sessionId, checkCode, md5, listener);
    }

    /** Downloads a file of the cloud disk (known by its object id) to its download path. */
    public void downloadFileForCloudDisk(String fileId, String objectId, String fileName, int type, long encryptSize,
            String aesKey, byte[] encryptKey, byte[] randomKey, byte[] sessionId, String checkCode, byte[] md5,
            final unnamed.DownloadListener listener) {
        start(fileId, null, getCloudDiskFilePath(objectId, fileName), encryptSize, encryptKey, randomKey,
                sessionId, checkCode, StringUtil.toHexString(md5), listener);
    }

    /** Stops the download of the key (or url). */
    public void suspendDownload(String fileId, String url, int type) {
        if (!TextUtils.isEmpty(url)) {
            VideoDownloader.StopDownload(url);
        }
        DownloadManager.getInstance().onComplete(fileId, VideoDownloader.RESULT_CANCELED);
    }

    /** Deletes the downloads of the files and forgets their tasks. */
    public boolean deteleDownloadFileByFileIds(byte[][] fileIds) {
        boolean all = true;
        if (fileIds == null) {
            return true;
        }
        for (byte[] id : fileIds) {
            String fileId = StringUtil.bytesToString(id);
            File dir = new File(getDownloadFilePath(fileId, "x", false)).getParentFile();
            if (dir != null && dir.exists()) {
                all &= FileUtil.deleteDir(dir, null);
            }
            DownloadManager.getInstance().removeTask(fileId);
        }
        return all;
    }

    /**
     * Starts a download under the key: an http url is fetched directly, anything else through the
     * file transfer network of the core. The task of the key follows it.
     */
    private void start(final String key, String url, final String path, long size, byte[] encryptKey,
            byte[] randomKey, byte[] sessionId, String checkCode, String md5,
            final unnamed.DownloadListener listener) {
        final DownloadManager manager = DownloadManager.getInstance();
        manager.addTask(new DownloadTaskPool.Adapter.AdapterItem(key));
        final long total = size;
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            VideoDownloader.DownloadFile(0, url, null, null, size, path, md5, new IProgressCallback() {
                @Override
                public void onProgress(long done, long all) {
                    manager.onProgress(key, done, all);
                    if (listener != null) {
                        listener.onProgressChanged(key, (int) done, (int) all);
                    }
                }
            }, new ICommonResultCallback() {
                @Override
                public void onResult(int errorCode) {
                    finish(key, errorCode, listener);
                }
            });
            return;
        }
        ConversationService service = ConversationService.getService();
        if (service == null) {
            finish(key, VideoDownloader.RESULT_FAIL, listener);
            return;
        }
        service.FtnDownloadFile(key, md5, url, true, size, path, encryptKey, randomKey, sessionId, checkCode,
                new IFtnDownloadCallback() {
                    @Override
                    public void onResult(int errorCode, String fileId) {
                        finish(key, errorCode, listener);
                    }
                }, new IFtnProgressCallback() {
                    @Override
                    public void onProgress(String filePath, int percent, int needSent) {
                        long done = total > 0 ? total * percent / 100 : percent;
                        manager.onProgress(key, done, total > 0 ? total : 100);
                        if (listener != null) {
                            listener.onProgressChanged(key, (int) done, (int) (total > 0 ? total : 100));
                        }
                    }
                });
    }

    private static void finish(String key, int errorCode, unnamed.DownloadListener listener) {
        DownloadPathUtil.getInstance().setErrorCode(key, errorCode);
        DownloadManager.getInstance().onComplete(key, errorCode);
        if (listener != null) {
            listener.onFinished(key, errorCode);
        }
    }

    // ---- previews ----

    private static String mimeOf(String path) {
        String mime = getFileTypeInfo(FileUtil.getFileExtension(path));
        return mime == null ? "*/*" : mime;
    }

    private static Intent viewIntent(String path, String mime) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(toUriString(path)), mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Opens the local file in a viewer that knows its type. */
    public static boolean previewKnownFile(Activity activity, String path) {
        if (activity == null || !FileUtil.isFileExist(path)) {
            return false;
        }
        return ResourceUtil.startActivitySafely(activity, viewIntent(path, mimeOf(path)));
    }

    public static boolean previewKnownFile(Activity activity, String fileId, String path, long conversationId,
            long messageId, long remoteId, long subId, int fromType, Intent extra) {
        if (isImageTypeCanPreview(FileUtil.getFileExtension(path)) && FileUtil.isFileExist(path)) {
            return ResourceUtil.startActivitySafely(activity, ShowImageController.newLocalImageIntent(activity, path,
                    conversationId, messageId, remoteId, subId, fromType, extra));
        }
        return previewKnownFile(activity, path);
    }

    public static boolean previewKnownFileForResult(Activity activity, int requestCode, String path,
            long conversationId, long messageId, long remoteId, long subId, int fromType, Intent extra) {
        if (activity == null || !FileUtil.isFileExist(path)) {
            return false;
        }
        Intent intent = isImageTypeCanPreview(FileUtil.getFileExtension(path))
                ? ShowImageController.newLocalImageIntent(activity, path, conversationId, messageId, remoteId, subId,
                        fromType, extra)
                : viewIntent(path, mimeOf(path));
        return ResourceUtil.startActivityForResultSafely(activity, requestCode, intent);
    }

    public static boolean previewX5KnownFile(Activity activity, String path, boolean supportDocument) {
        return previewKnownFile(activity, path);
    }

    /** Offers the file to any app, whatever its type. */
    public static boolean previewUnknownFile(Activity activity, String path, long fileSize, int fromType,
            long messageId) {
        if (activity == null || !FileUtil.isFileExist(path)) {
            return false;
        }
        return ResourceUtil.startActivitySafely(activity,
                Intent.createChooser(viewIntent(path, "*/*"), FileUtil.getFileName(path)));
    }

    public static boolean previewImage(String path, Activity activity, long messageId, long conversationId) {
        return previewKnownFile(activity, "", path, conversationId, messageId, 0L, 0L, 0, null);
    }

    public static boolean previewImageForResult(String path, long messageId, Activity activity, int requestCode,
            long conversationId) {
        return previewKnownFileForResult(activity, requestCode, path, conversationId, messageId, 0L, 0L, 0, null);
    }

    /** Opens the attachment saved at path (or at its save path when empty). */
    public static boolean previewMailAttachment(Activity activity, Mail mail, int index, String path) {
        String file = TextUtils.isEmpty(path) ? getMailAttachmentPath(mail, index) : path;
        return previewKnownFile(activity, file);
    }

    /** Saved mails among the attachments open in the mail viewer; other attachments are left to the caller. */
    public static boolean handleMailAttachment(Activity activity, Mail mail, int index) {
        String path = getMailAttachmentPath(mail, index);
        if (!isSpecialPreviewType(FileUtil.getFileExtension(path))) {
            return false;
        }
        return previewKnownFile(activity, path);
    }

    public static void playVideoByPath(String path) {
        Context context = ResourceUtil.appContext;
        if (context == null || !FileUtil.isFileExist(path)) {
            return;
        }
        Intent intent = viewIntent(path, "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtil.startActivitySafely(context, intent);
    }
}
