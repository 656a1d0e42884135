package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.observer.IQyServiceObserver;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.qydisk.api.IQyDiskFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the enterprise disk screens hand each other (the space being set up, the files being moved
 * or picked), the upload state of files as the disk service reports it, and saving chat files
 * to the disk.
 */
public class QyDiskManager {

    private static final String TAG = "QyDiskManager";

    public static final int UPLOAD_NONE = 0;
    public static final int UPLOAD_PENDING = 1;
    public static final int UPLOAD_RUNNING = 2;
    public static final int UPLOAD_FAILED = 3;

    /** Content type of a file message. */
    private static final int TYPE_FILE = 20;

    private static final QyDiskManager INSTANCE = new QyDiskManager();

    private QyDiskSpace currentSpace;
    private QyDiskObject pendingSpace;
    private List<QyDiskMember> pendingMembers = new ArrayList<>();
    private List<QyDiskObject> pendingFiles = new ArrayList<>();
    private final List<IQyDiskFile> selectedFiles = new ArrayList<>();
    private QyDiskItem currentFile;
    private final Map<String, Integer> uploadStates = new HashMap<>();
    private boolean observing;

    private final IQyServiceObserver observer = new IQyServiceObserver() {
        @Override
        public void OnFileListChanged(String spaceId) {
        }

        @Override
        public void OnSpaceInfoChanged(String spaceId) {
        }

        @Override
        public void OnSpaceListChanged() {
        }

        @Override
        public void OnUpLoadStart(String fileId, long totalBytes) {
            setUploadState(fileId, UPLOAD_RUNNING);
        }

        @Override
        public void OnUpLoadProgress(String fileId, long uploadedBytes, long totalBytes) {
            setUploadState(fileId, UPLOAD_RUNNING);
        }

        @Override
        public void OnUpLoadFinish(String fileId, int errorCode, String errorMessage, byte[] data) {
            setUploadState(fileId, errorCode == 0 ? UPLOAD_NONE : UPLOAD_FAILED);
        }
    };

    public static QyDiskManager getInstance() {
        INSTANCE.observe();
        return INSTANCE;
    }

    private synchronized void observe() {
        if (!observing) {
            observing = true;
            QyDiskService.getService().addObserver(observer);
        }
    }

    // ---- uploads

    private void setUploadState(String fileId, int state) {
        synchronized (uploadStates) {
            if (state == UPLOAD_NONE) {
                uploadStates.remove(fileId);
            } else {
                uploadStates.put(fileId, state);
            }
        }
    }

    /** UPLOAD_NONE once the file is on the disk (or was never uploaded from here). */
    public int getUploadState(String fileId) {
        synchronized (uploadStates) {
            Integer state = uploadStates.get(fileId);
            return state == null ? UPLOAD_NONE : state;
        }
    }

    // ---- what the screens hand each other

    public QyDiskSpace getCurrentSpace() {
        return currentSpace;
    }

    public void setCurrentSpace(QyDiskSpace space) {
        currentSpace = space;
    }

    public QyDiskSpace getCurrentZone() {
        return currentSpace;
    }

    /** The space was changed on its screen; it stays the current one. */
    public void updateZone(QyDiskSpace space) {
        currentSpace = space;
        QyDiskService.getService().FetchSpaceList();
    }

    public QyDiskObject getPendingSpace() {
        return pendingSpace;
    }

    public void setPendingSpace(QyDiskObject space) {
        pendingSpace = space;
    }

    public List<QyDiskMember> getPendingMembers() {
        return pendingMembers;
    }

    public void setPendingMembers(List<QyDiskMember> members) {
        pendingMembers = members != null ? members : new ArrayList<QyDiskMember>();
    }

    public List<QyDiskObject> getPendingFiles() {
        return pendingFiles;
    }

    public void setPendingFiles(List<QyDiskObject> files) {
        pendingFiles = files != null ? files : new ArrayList<QyDiskObject>();
    }

    /** The folder among the files being moved (a folder cannot go into itself). */
    public QyDiskItem getTargetFolder() {
        for (QyDiskObject o : pendingFiles) {
            if (o instanceof QyDiskItem && ((QyDiskItem) o).isDirectory()) {
                return (QyDiskItem) o;
            }
        }
        return null;
    }

    /** The disk file a screen is acting on (forwarding it, say). */
    public QyDiskItem getCurrentFile() {
        return currentFile;
    }

    public IQyDiskFile getSelectCloudDiskFile() {
        synchronized (selectedFiles) {
            return selectedFiles.isEmpty() ? null : selectedFiles.get(selectedFiles.size() - 1);
        }
    }

    public List<IQyDiskFile> getSelectCloudDiskFileList() {
        synchronized (selectedFiles) {
            return new ArrayList<>(selectedFiles);
        }
    }

    /** Picks the file (null clears the pick). */
    public void setSelectCloudDiskFile(QyDiskItem file) {
        synchronized (selectedFiles) {
            selectedFiles.clear();
            if (file != null) {
                selectedFiles.add(file);
            }
        }
    }

    public void getSpaceList(QyDiskService.IQyDiskSpaceListCallback callback) {
        QyDiskService.getService().GetSpaceList(callback);
    }

    public void clearCache() {
        currentSpace = null;
        pendingSpace = null;
        pendingMembers = new ArrayList<>();
        pendingFiles = new ArrayList<>();
        synchronized (selectedFiles) {
            selectedFiles.clear();
        }
        synchronized (uploadStates) {
            uploadStates.clear();
        }
    }

    /** The disk is on for the corp once its settings have come from the disk service. */
    public boolean isCloudDiskAppEnabled() {
        return QyDiskService.getService().GetEnterpriseDiskSettingResp() != null;
    }

    public static boolean isSelectFileSupport() {
        return getInstance().isCloudDiskAppEnabled();
    }

    // ---- files and chat messages

    private static WwRichmessage.FileMessage fileMessage(IQyDiskFile file) {
        WwRichmessage.FileMessage message = new WwRichmessage.FileMessage();
        message.fileId = QyDiskObject.bytes(file.getFileId());
        message.fileName = QyDiskObject.bytes(file.getFileName());
        message.size = file.getFileSize();
        message.url = QyDiskObject.bytes(file.getFileUrl());
        return message;
    }

    /** The file as a chat file message, for the forward screen; folders give none. */
    public static void buildCloudDiskMessageItem(Activity activity, QyDiskItem file, boolean isShare, CloudDiskMessageItemCallback callback) {
        List<MessageItem> items = new ArrayList<>();
        if (file != null && !file.isFolder()) {
            items.add(MessageItem.create(TYPE_FILE, fileMessage(file)));
        }
        if (callback != null) {
            callback.onResult(items.isEmpty() ? -1 : 0, "", items);
        }
    }

    /** Sends the disk file as a chat file message to the chats picked on the select screen (data). */
    public void forwardFile(final Activity activity, final Intent data, boolean debug, final QyDiskItem file,
                            final IQyDiskFile.FileOperationCallback callback, SendExtraInfo extraInfo) {
        buildCloudDiskMessageItem(activity, file, false, new CloudDiskMessageItemCallback() {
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

    /** Sends the files on the phone (their paths) as chat file messages to the chats picked on the select screen (data). */
    public boolean forwardFiles(Activity activity, Intent data, List<String> paths, SendExtraInfo extraInfo, CloudDiskMessageItemCallback callback) {
        List<MessageItem> items = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    items.add(MessageItem.create(TYPE_FILE, IMsg.get().buildFileMessage(path, 0, 0, 0)));
                }
            }
        }
        boolean sent = data != null && !items.isEmpty() && IMsg.get().forwardMessage(activity, data, items, false, -1);
        if (callback != null) {
            callback.onResult(sent ? 0 : -1, "", items);
        }
        return sent;
    }

    /** Adds the file to the user's favorites; the callback hears the result code. */
    public boolean addCloudDiksFileToCollection(Activity activity, IQyDiskFile file, final ResultCallback2<Integer> callback) {
        if (file == null || file.isFolder()) {
            return false;
        }
        ICollectionFile.get().addSingleFavoriteItem(MessageItem.create(TYPE_FILE, fileMessage(file)), activity, new Callback3<Integer>() {
            @Override
            public void call(Integer result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
        return true;
    }

    /** Whether the chat message carries a file the disk can keep. */
    public boolean isCanForwardToCloudDisk(MessageItem item) {
        if (item == null) {
            return false;
        }
        int type = item.getContentType();
        return item.isFileMessage() || MessageItem.isImageMessage(type) || MessageItem.isVideoMessage(type);
    }

    /** Saves the chat file into the disk's folder for saved files. */
    public boolean forwardToCloudDisk(Activity activity, MessageItem item) {
        if (!isCanForwardToCloudDisk(item)) {
            return false;
        }
        QyDiskService service = QyDiskService.getService();
        service.SaveMsgToFile(MessageNano.toByteArray(item.getInfo()), String.valueOf(item.getName()),
                service.GetDocForldFileIdOfSavePath(), item.getFileSize(), new QyDiskService.IQyDiskFileListCallback() {
                    @Override
                    public void onResult(int errorCode, String errorMessage, QyDiskProto.QyDiskFileInfo[] items) {
                        Logger.d(TAG, "forwardToCloudDisk", errorCode, errorMessage, items == null ? 0 : items.length);
                    }
                });
        return true;
    }

    /** The message (conversation id, message id) kept by the message manager. */
    public void forwardToCloudDisk(Activity activity, long conversationId, long messageId) {
        forwardToCloudDisk(activity, MessageManager.getInstance().findMessage(conversationId, messageId));
    }

    /** The message with the ids, written as text. */
    public boolean forwardToCloudDisk(Activity activity, String conversationId, String messageId) {
        try {
            return forwardToCloudDisk(activity, MessageManager.getInstance().findMessage(Long.parseLong(conversationId), Long.parseLong(messageId)));
        } catch (NumberFormatException e) {
            Logger.w(TAG, "forwardToCloudDisk", conversationId, messageId);
            return false;
        }
    }

    /** Tells callback whether the user may open the file of the message (state of the permission). */
    public void checkQyFilePermissonInfoByMessageItem(MessageItem item, final ICommonLoginCallback callback) {
        if (item == null || TextUtils.isEmpty(item.getFileId())) {
            if (callback != null) {
                callback.onLogin(-1, 0, 0, "");
            }
            return;
        }
        QyDiskService.getService().GetFilePermissonInfo(item.getFileId(), new QyDiskService.IQyDiskFilePermissonInfoCallback() {
            @Override
            public void onResult(int errorCode, String errorMessage, QyDiskProto.PermissionInfo resp) {
                if (callback != null) {
                    callback.onLogin(errorCode, 0, resp == null ? 0 : resp.state, errorMessage);
                }
            }
        });
    }

    /** Hands the file's name and link to the apps that take shared text. */
    public void doWechatShare(Activity activity, IQyDiskFile file, boolean shareFile) {
        if (activity == null || file == null) {
            return;
        }
        share(activity, file.getFileName(), file.getFileUrl());
    }

    public void doWechatShareByQyDiskFileMessage(Activity activity, MessageItem item) {
        if (activity == null || item == null) {
            return;
        }
        share(activity, String.valueOf(item.getName()), item.getFileUrl());
    }

    private static void share(Activity activity, String name, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? name : name + "\n" + url);
        ResourceUtil.startActivity(activity, Intent.createChooser(intent, name));
    }
}
