package unnamed;

import com.tencent.wework.clouddisk.api.ICloudDiskFile;

/**
 * Hears comments being added to or deleted from cloud-disk files: the result code, the file and
 * the comment (null when adding failed). The engine calls onCommentAdded and onCommentDeleted.
 */
public interface CloudDiskCommentObserver {

    default void onCommentAdded(int errorCode, ICloudDiskFile file, CloudDiskCommentInfo comment) {
        onSendComplete(errorCode, file, comment);
    }

    default void onSendComplete(int errorCode, ICloudDiskFile file, CloudDiskCommentInfo comment) {
    }

    default void onCommentDeleted(int errorCode, ICloudDiskFile file, CloudDiskCommentInfo comment) {
        onDeleteComplete(errorCode, file, comment);
    }

    default void onDeleteComplete(int errorCode, ICloudDiskFile file, CloudDiskCommentInfo comment) {
    }
}
