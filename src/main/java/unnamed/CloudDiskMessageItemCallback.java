package unnamed;

import java.util.List;

/** Hears the message items built from enterprise-disk files (IQyDisk.buildCloudDiskMessageItem). */
public interface CloudDiskMessageItemCallback {

    void onResult(int errorCode, String errorMsg, List<MessageItem> items);
}
