package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;

/** Opens the preview of a file sent in a chat. */
public class FilePreviewHelper {

    /**
     * Opens the file of the message: a local copy when there is one, else the download preview
     * (of previewClass, or the default screen when it is null). A forwarded file opens the same way.
     */
    public static void openFile(Activity activity, boolean isForward, MessageItem item,
                                Class<? extends FileDownloadPreviewActivity> previewClass) {
        if (activity == null || item == null) {
            return;
        }
        FileDownloadPreviewActivity.openPreviewOfClass(activity, previewClass, item.getConversationId(),
                item.getId(), item.getRemoteId(), item.getSubId(), item.getFileIconResource(), item.getName(),
                item.getFileSize(), item.getEncryptFileSize(), item.getFileId(), 0, item.getAesKey(),
                item.getContentType(), item.getEncryptKey(), item.getRandom(), item.getSessionId(), item.getMd5(), null);
    }
    /** As openFile; a previewClass that is no download preview screen opens the default one. */
    @SuppressWarnings("unchecked")
    public static void openPreview(Activity activity, boolean isForward, MessageItem item, Class<?> previewClass) {
        openFile(activity, isForward, item,
                previewClass != null && FileDownloadPreviewActivity.class.isAssignableFrom(previewClass)
                        ? (Class<? extends FileDownloadPreviewActivity>) previewClass : null);
    }
}
