package unnamed;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the file download tasks by key (file id or url), so that a screen opened later finds the
 * state of a download started earlier. Each change of a task is told on the event center's
 * "file_load_progress" topic (event 100, the key as data).
 */
public class DownloadManager {
    public static final String TOPIC = "file_load_progress";
    public static final int EVENT_CHANGED = 100;

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, DownloadTaskPool.Adapter> tasks =
            new ConcurrentHashMap<String, DownloadTaskPool.Adapter>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    private static String key(DownloadTaskPool.Adapter.AdapterItem item) {
        return item == null || item.getID() == null ? "" : item.getID();
    }

    /** The task of the key, made when there is none. */
    public DownloadTaskPool.Adapter createTask(DownloadTaskPool.Adapter.AdapterItem item) {
        String key = key(item);
        DownloadTaskPool.Adapter task = tasks.get(key);
        if (task == null) {
            task = new DownloadTaskPool.Adapter(new DownloadTaskPool.Adapter.AdapterItem(key));
            tasks.put(key, task);
        }
        return task;
    }

    /** Registers a download of the key; a task that had ended starts over. */
    public DownloadTaskPool.Adapter addTask(DownloadTaskPool.Adapter.AdapterItem item) {
        DownloadTaskPool.Adapter task = createTask(item);
        if (task.isDone()) {
            task.setProgress(0L, task.mTotalSize);
        }
        return task;
    }

    /** The task of the key, or null. */
    public DownloadTaskPool.Adapter findTask(DownloadTaskPool.Adapter.AdapterItem item) {
        return tasks.get(key(item));
    }

    public DownloadTaskPool.Adapter findLoadInfo(DownloadTaskPool.Adapter.AdapterItem item) {
        return findTask(item);
    }

    /** Forgets the task of the key. */
    public void removeTask(String key) {
        if (key != null) {
            tasks.remove(key);
        }
    }

    /** Progress of the download of the key: bytes done of total. */
    public void onProgress(String key, long downloaded, long total) {
        if (key == null) {
            return;
        }
        createTask(new DownloadTaskPool.Adapter.AdapterItem(key)).setProgress(downloaded, total);
        ResourceUtil.getEventCenter().publish(TOPIC, EVENT_CHANGED, 0, 0, key);
    }

    /** The download of the key ended with the error code. */
    public void onComplete(String key, int errorCode) {
        if (key == null) {
            return;
        }
        createTask(new DownloadTaskPool.Adapter.AdapterItem(key)).setDone(errorCode);
        ResourceUtil.getEventCenter().publish(TOPIC, EVENT_CHANGED, errorCode, 0, key);
    }

    /** The tasks, for the log. */
    public String getTaskInfo() {
        List<String> list = new ArrayList<String>();
        for (DownloadTaskPool.Adapter task : tasks.values()) {
            list.add(task.toString());
        }
        return list.toString();
    }

    /**
     * Downloads the image url to its cache path and returns that path. When the file is there
     * already nothing is fetched; otherwise the callback hears the end.
     */
    public String download(final String url, long fileId, int type, String authKey, String aesKey, byte[] md5,
            final HttpDownloadCallback callback) {
        final String path = FilePathUtil.getPathForUrl(url);
        if (FileUtil.isFileExist(path)) {
            return path;
        }
        addTask(new DownloadTaskPool.Adapter.AdapterItem(url));
        VideoDownloader.DownloadFile(type, url, aesKey, authKey, 0L, path, StringUtil.toHexString(md5),
                new IProgressCallback() {
                    @Override
                    public void onProgress(long progress, long total) {
                        DownloadManager.this.onProgress(url, progress, total);
                    }
                }, new ICommonResultCallback() {
                    @Override
                    public void onResult(int errorCode) {
                        DownloadManager.this.onComplete(url, errorCode);
                        if (callback != null) {
                            callback.onResult(url, path, errorCode);
                        }
                    }
                });
        return path;
    }
}
