package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The WeChat file backup list and its storage: the last known space, refreshed from
 * CapacityManager, and the listeners told when it changes.
 */
public final class FileListDataManager {
    private static final FileListDataManager INSTANCE = new FileListDataManager();

    private final StorageInfo storageInfo = new StorageInfo();
    private final CopyOnWriteArrayList<StorageChangeListener> storageListeners = new CopyOnWriteArrayList<>();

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
        storageListeners.clear();
        storageInfo.total = 0;
        storageInfo.used = 0;
        storageInfo.freeSize = 0;
    }

    private void refreshStorage() {
        CapacityManager.getInstance().queryCapacity(new CapacityManager.CapacityListener() {
            @Override
            public void onResult(int result, long usedCapacity, long freeCapacity, long totalCapacity) {
                if (result == 0) {
                    storageInfo.total = totalCapacity;
                    storageInfo.used = usedCapacity;
                    storageInfo.freeSize = freeCapacity;
                }
                for (StorageChangeListener listener : storageListeners) {
                    listener.onStorageChanged(result, storageInfo.total, storageInfo.used, storageInfo.freeSize);
                }
            }
        });
    }
}
