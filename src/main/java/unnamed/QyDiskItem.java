package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.qydisk.api.IQyDiskFile;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.File;

/** A file or folder (file type 1) of the enterprise disk. */
public class QyDiskItem extends QyDiskObject implements IQyDiskFile {

    public static final int FILE_TYPE_FOLDER = 1;
    /** Item type of a plain file or folder. */
    public static final int ITEM_TYPE_FILE = 1;
    private static final int STATE_LOCKED = 1;
    private static final int STATE_UNAVAILABLE = 2;
    private static final int STATE_RESTRICTED = 4;

    private final QyDiskProto.QyDiskFileInfo info;

    private QyDiskItem(QyDiskProto.QyDiskFileInfo info) {
        this.info = info;
    }

    public static QyDiskItem from(QyDiskProto.QyDiskFileInfo info) {
        return info == null ? null : new QyDiskItem(info);
    }

    public QyDiskProto.QyDiskFileInfo getFileInfo() {
        return info;
    }

    @Override
    public String getObjectId() {
        return str(info.fileId);
    }

    @Override
    public String getName() {
        return str(info.name);
    }

    @Override
    public String getSpaceId() {
        return str(info.spaceId);
    }

    /** The space whose permissions apply to the item. */
    public String getAuthSpaceId() {
        String auth = str(info.authSpaceId);
        return auth.isEmpty() ? getSpaceId() : auth;
    }

    public boolean isDirectory() {
        return info.fileType == FILE_TYPE_FOLDER;
    }

    /** An online document of the disk rather than a plain file: an item of another item type than 1. */
    public boolean isDocument() {
        return info.itemType != ITEM_TYPE_FILE;
    }

    /** A copy of the file is on the phone (at getFilePath). */
    public boolean isDownloaded() {
        return new File(getFilePath()).isFile();
    }

    public String getDownloadPath() {
        return getFilePath();
    }

    @Override
    public boolean isLocked() {
        return (info.state & STATE_LOCKED) != 0;
    }

    public boolean isUnavailable() {
        return (info.state & STATE_UNAVAILABLE) != 0;
    }

    public boolean isRestricted() {
        return (info.state & STATE_RESTRICTED) != 0;
    }

    public boolean isUploading() {
        return QyDiskManager.getInstance().getUploadState(getObjectId()) == QyDiskManager.UPLOAD_RUNNING;
    }

    public boolean isUploadFailed() {
        return QyDiskManager.getInstance().getUploadState(getObjectId()) == QyDiskManager.UPLOAD_FAILED;
    }

    public boolean isUploadPending() {
        return QyDiskManager.getInstance().getUploadState(getObjectId()) == QyDiskManager.UPLOAD_PENDING;
    }

    public String toDebugString() {
        return "QyDiskItem{id=" + getObjectId() + ", space=" + getSpaceId() + ", name=" + getName()
                + ", type=" + info.fileType + ", size=" + info.size + ", state=" + info.state + "}";
    }

    // ---- IQyDiskFile

    @Override
    public long getCreatorVid() {
        return info.creatorVid;
    }

    @Override
    public int getFileType() {
        return info.fileType;
    }

    @Override
    public String getFileName() {
        return getName();
    }

    @Override
    public long getDataSize() {
        return info.size;
    }

    @Override
    public long getFileSize() {
        return info.size;
    }

    /** Where the file's copy on the phone is kept. */
    @Override
    public String getFilePath() {
        Context context = ResourceUtil.getAppContext();
        File dir = new File(context == null ? new File(System.getProperty("java.io.tmpdir")) : context.getCacheDir(), "qydisk");
        return new File(dir, getObjectId().replace('/', '_') + "_" + getName()).getPath();
    }

    @Override
    public String getFileId() {
        return getObjectId();
    }

    @Override
    public String getFileUrl() {
        return str(info.url);
    }

    @Override
    public String getParentFolderId() {
        return str(info.fatherId);
    }

    @Override
    public boolean isFolder() {
        return isDirectory();
    }

    @Override
    public boolean isSameFile(IQyDiskFile other) {
        return other != null && getObjectId().equals(other.getObjectId());
    }

    @Override
    public void setName(String name) {
        info.name = bytes(name);
    }

    /**
     * Asks the disk for the file's download access; the callback hears 0 when a copy is on the
     * phone already, else the service's answer.
     */
    @Override
    public void downloadFile(Activity activity, final FileOperationCallback callback) {
        if (new File(getFilePath()).isFile()) {
            if (callback != null) {
                callback.onOperationResult(0, "", this);
            }
            return;
        }
        QyDiskService.getService().ChangeStorageIdForDownload(getObjectId(), 0, new ICommonThreeStringCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, String accessId, String storageId) {
                if (callback != null) {
                    callback.onOperationResult(errorCode, errorMessage, QyDiskItem.this);
                }
            }
        });
    }

    @Override
    public void openFile(Activity activity, FileOperationCallback callback) {
        downloadFile(activity, callback);
    }
    @Override
    public void setFileUrl(String url) {
        info.url = bytes(url);
    }

    @Override
    public boolean canManage() {
        QyDiskMember self = getSelfMember();
        return self != null && (self.isAdmin() || self.isOwner());
    }

    @Override
    public void rename(Activity activity, final FileOperationCallback callback) {
        DialogUtil.showInputDialog(activity, null, null, null, null, getFileName(), getFileName(), 1,
                new InputDialog.InputFinishListener() {
                    @Override
                    public boolean onInputFinish(boolean cancel, String text) {
                        if (cancel || StringUtil.isEmpty(text) || text.equals(getFileName())) {
                            return true;
                        }
                        QyDiskService.getService().RenameFile(getObjectId(), text, resultCallback(callback));
                        return true;
                    }
                });
    }

    @Override
    public void delete(Activity activity, FileOperationCallback callback) {
        QyDiskService.getService().DeleteFileList(new String[]{getObjectId()}, resultCallback(callback));
    }

    @Override
    public void update(IQyDiskFile qyDiskFile) {
        if (qyDiskFile instanceof QyDiskItem && qyDiskFile != this) {
            QyDiskProto.QyDiskFileInfo other = ((QyDiskItem) qyDiskFile).info;
            try {
                MessageNano.mergeFrom(info, MessageNano.toByteArray(other));
            } catch (InvalidProtocolBufferNanoException e) {
                Logger.error("QyDiskItem", "update", e);
            }
        }
    }

    /** The first returned file goes to the callback, or this file when the reply holds none. */
    private QyDiskService.IQyDiskFileListCallback resultCallback(final FileOperationCallback callback) {
        return new QyDiskService.IQyDiskFileListCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskFileInfo[] items) {
                if (callback != null) {
                    IQyDiskFile file = items != null && items.length > 0 ? from(items[0]) : QyDiskItem.this;
                    callback.onOperationResult(errorCode, errorMessage, file);
                }
            }
        };
    }
}
