package unnamed;

import android.app.Activity;

import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;

/** Opens the file of a file message in the download and preview screen. */
public class FileMessageOpener {

    /**
     * A forwarded file opens read-only (no edit); checkCode is handed to the preview as it is.
     */
    public static void open(Activity activity, boolean isForward, MessageItem item, String checkCode) {
        if (activity == null || item == null) {
            return;
        }
        FileDownloadPreviewActivity.openFileDownloadPreview(activity, 0, 0, item, false, false, !isForward,
                checkCode, item.getSenderId());
    }
}
