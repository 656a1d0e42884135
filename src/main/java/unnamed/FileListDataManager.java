/*
 * A single shared instance handles two jobs. First, it caches the storage sizes: each
 * CapacityManager query updates storageInfo on success and then reports to every registered
 * listener. Second, it reads and changes the backed-up file list through WxFileBackupService. Raw
 * list entries are decoded in listCallback, deleted ones are dropped, and deliver hands the result
 * to the caller on the main thread. When there is no service, the list calls report -1 at once.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetResultWithSimpleDataCallback;
import com.tencent.wework.foundation.logic.WxFileBackupService;
import com.tencent.wework.foundation.model.pb.WxfilebackupCgi;
import com.tencent.wework.msg.model.WeChatFileListManageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The WeChat file backup list and its storage: the last known space, refreshed from
 * CapacityManager, and the listeners told when it changes.
 */
public final class FileListDataManager {
    /**
     * The instance is created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final FileListDataManager INSTANCE = new FileListDataManager();

    /**
     * This one object is changed in place and handed out by getStorageInfo, so callers see later
     * updates through the reference they already hold.
     */
    private final StorageInfo storageInfo = new StorageInfo();
    /**
     * Copy-on-write lets a listener add or remove listeners during onStorageChanged without
     * breaking the loop that notifies them.
     */
    private final CopyOnWriteArrayList<StorageChangeListener> storageListeners = new CopyOnWriteArrayList<>();

    /** Told of a file list: result 0 on success. */
    public interface FileListDataCallback {
        void onFileListResult(int result, List<WeChatFileListManageItem> list);
    }

    public interface StorageChangeListener {
        void onStorageChanged(int code, long total, long used, long free);
    }

    /** Sizes in bytes. */
    public static final class StorageInfo {
        public long total;
        public long used;
        public long freeSize;
    }

    private FileListDataManager() {
    }

    public static FileListDataManager getInstance() {
        return INSTANCE;
    }

    public StorageInfo getStorageInfo() {
        return storageInfo;
    }

    /** Adds the listener and asks for fresh sizes; it hears the answer. */
    public void addListener(StorageChangeListener listener) {
        // Null and duplicate listeners are not added, but a refresh is still started for them.
        if (listener != null && !storageListeners.contains(listener)) {
            storageListeners.add(listener);
        }
        refreshStorage();
    }

    public void removeListener(StorageChangeListener listener) {
        storageListeners.remove(listener);
    }

    /** Forgets the sizes and the listeners (on logout). */
    public void reset() {
        // A query already in flight still writes the sizes when it succeeds, but after this clear
        // it notifies no one.
        storageListeners.clear();
        storageInfo.total = 0;
        storageInfo.used = 0;
        storageInfo.freeSize = 0;
    }

    private void refreshStorage() {
        CapacityManager.getInstance().queryCapacity(new CapacityManager.CapacityListener() {
            @Override
            public void onResult(int result, long usedCapacity, long freeCapacity, long totalCapacity) {
                // On failure the last known sizes are kept (zero before any success), and
                // listeners hear the error code together with those old sizes.
                if (result == 0) {
                    storageInfo.total = totalCapacity;
                    storageInfo.used = usedCapacity;
                    storageInfo.freeSize = freeCapacity;
                }
                for (StorageChangeListener listener : storageListeners) {
                    // This runs on whatever thread CapacityManager calls back on; unlike the list
                    // calls, nothing moves it to the main thread.
                    listener.onStorageChanged(result, storageInfo.total, storageInfo.used, storageInfo.freeSize);
                }
            }
        });
    }
    // ---- the backed-up files, as the backup service keeps them

    /** The files kept on this device; the callback hears them on the main thread. */
    public void loadFileList(FileListDataCallback callback) {
        WxFileBackupService service = WxFileBackupService.getService();
        if (service == null) {
            deliver(callback, -1, new ArrayList<WeChatFileListManageItem>());
            return;
        }
        service.GetFileList(listCallback(callback));
    }

    /** The files whose names match the key. */
    public void search(String key, FileListDataCallback callback) {
        WxFileBackupService service = WxFileBackupService.getService();
        if (service == null) {
            deliver(callback, -1, new ArrayList<WeChatFileListManageItem>());
            return;
        }
        // A null key is searched as the empty string.
        service.SearchFileList(key == null ? "" : key, listCallback(callback));
    }

    /** Brings the device's list up to date with the server; the callback hears the result. */
    public void syncFileList(final ICommonResultCallback callback) {
        WxFileBackupService service = WxFileBackupService.getService();
        if (service == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        service.SyncFileList(new ICommonResultCallback() {
            @Override
            public void onResult(final int result) {
                // The service result is posted to the main thread; a null callback is allowed and
                // hears nothing.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /** Deletes the files; then the callback hears the list as it is left. */
    public void deleteFiles(Collection<WeChatFileListManageItem> files, final FileListDataCallback callback) {
        WxFileBackupService service = WxFileBackupService.getService();
        List<Long> ids = new ArrayList<>();
        if (files != null) {
            for (WeChatFileListManageItem file : files) {
                // Only entries with a key are deleted; each one is identified by its key's baseId.
                if (file != null && file.getKey() != null) {
                    ids.add(file.getKey().baseId);
                }
            }
        }
        // When there is nothing to delete or no service, the list is simply loaded, so the caller
        // still gets exactly one list callback.
        if (service == null || ids.isEmpty()) {
            loadFileList(callback);
            return;
        }
        long[] idArray = new long[ids.size()];
        for (int i = 0; i < idArray.length; i++) {
            idArray[i] = ids.get(i);
        }
        service.DeleteFile(idArray, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                // The delete result is only logged; the caller hears the result code of the reload
                // that follows.
                Logger.d("FileListDataManager", "deleteFiles", result);
                loadFileList(callback);
            }
        });
    }

    private static IGetResultWithSimpleDataCallback listCallback(final FileListDataCallback callback) {
        return new IGetResultWithSimpleDataCallback() {
            @Override
            public void onResult(int errorCode, byte[][] data) {
                // Each entry is decoded on its own, so one bad entry is logged and skipped while
                // the rest are still delivered. A null data array yields an empty list.
                List<WeChatFileListManageItem> list = new ArrayList<>();
                if (data != null) {
                    for (byte[] bytes : data) {
                        try {
                            WxfilebackupCgi.WxBackupFileItem fileItem =
                                    MessageNano.mergeFrom(new WxfilebackupCgi.WxBackupFileItem(), bytes);
                            // Items the service marks as deleted are left out of the list.
                            if (!fileItem.isDelete) {
                                WeChatFileListManageItem item = new WeChatFileListManageItem(null);
                                item.setFileItem(fileItem);
                                list.add(item);
                            }
                        } catch (Exception e) {
                            Logger.w("FileListDataManager", "bad file item", e);
                        }
                    }
                }
                deliver(callback, errorCode, list);
            }
        };
    }

    private static void deliver(final FileListDataCallback callback, final int result,
            final List<WeChatFileListManageItem> list) {
        // With a null callback nothing is posted.
        if (callback == null) {
            return;
        }
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFileListResult(result, list);
            }
        });
    }
}
