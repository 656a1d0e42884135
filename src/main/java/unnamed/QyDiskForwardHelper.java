package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.qydisk.api.IQyDiskFile;

import java.util.List;

/** Sends a corp disk file as a chat file message to the chats picked on the select screen. */
public class QyDiskForwardHelper {

    /** data is what the select screen handed back; the callback hears 0 when the file went out. */
    public static void forwardCloudDiskFile(SuperFragment fragment, final QyDiskItem file, final Intent data,
                                            final IQyDiskFile.FileOperationCallback callback) {
        final Activity activity = fragment == null ? null : fragment.getActivity();
        QyDiskManager.buildCloudDiskMessageItem(activity, file, false, new CloudDiskMessageItemCallback() {
            @Override
            public void onResult(int errorCode, String errorMsg, List<MessageItem> items) {
                int code = errorCode;
                if (code == 0 && (data == null || !IMsg.get().forwardMessage(activity, data, items, false, -1))) {
                    code = -1;
                }
                if (callback != null) {
                    callback.onOperationResult(code, errorMsg, file);
                }
            }
        });
    }
}
