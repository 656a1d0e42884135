/*
 * Keeps file bytes in two size-bounded in-memory LRU caches keyed by strings: a 6 MiB offline
 * cache filled from the unpacked offline resource directory, and a 3 MiB cache filled by callers
 * through addFileToCache. The single instance is created lazily, and its constructor starts init.
 * On an IO thread, init unzips the offline resources if the directory is missing or empty, walks
 * it recursively and loads each file into the offline cache. getFileFromCache checks the offline
 * cache first, then the other, discarding zero-length entries. resetAllOfflineCache deletes the
 * resource directories on disk and empties both caches.
 */
package com.tencent.wework.docshare.model;

import android.util.LruCache;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.docshare.utils.DocUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import unnamed.Logger;
import unnamed.StringUtil;

public class DocPreviewCache {
    /**
     * 3145728 bytes is 3 MiB (3 × 1024 × 1024); the constructor passes the same literal value for
     * the second cache's budget.
     */
    public static final int DEFAULT_MEM_CACHE_SIZE = 3145728;
    /**
     * 6291456 bytes is 6 MiB, the byte budget of the offline cache because sizeOf counts array
     * length.
     */
    public static final int DEFAULT_OFFLINE_MEM_CACHE_SIZE = 6291456;
    private static final String TAG = "DocPreviewCache";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DocPreviewCache instance;
    /**
     * init starts its load only while this is false; the background load sets it to true, and
     * clearCache sets it back to false.
     */
    private boolean initCache = false;
    private LruCache<String, byte[]> mWordMemoryCache;
    /**
     * Initialized at its declaration, so it already exists when the constructor calls init and the
     * background load starts putting files into it.
     */
    private LruCache<String, byte[]> mWordOfflineMemoryCache = new LruCache<String, byte[]>(DEFAULT_OFFLINE_MEM_CACHE_SIZE) {

        @Override
        protected void entryRemoved(boolean evicted, String key, byte[] oldValue, byte[] newValue) {
            // Logs every removal; evicted is true when LruCache drops the entry to fit the budget,
            // and false when remove or a replacing put removes it.
            Logger.d("DocPreviewCache", "entryRemove:" + key + ", evicted:" + evicted);
            super.entryRemoved(evicted, key, oldValue, newValue);
        }

        // Weighs each entry by its byte count, so the capacity is a byte budget; for example, a 2
        // MiB file takes a third of the 6 MiB offline budget.
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    private DocPreviewCache() {
        // Same byte-weighted LRU shape as the offline cache, but with a 3 MiB budget; entries
        // reach it only through addFileToCache with isOffline false.
        this.mWordMemoryCache = new LruCache<String, byte[]>(3145728) {

            @Override
            protected void entryRemoved(boolean evicted, String key, byte[] oldValue, byte[] newValue) {
                Logger.d("DocPreviewCache", "entryRemove:" + key + ", evicted:" + evicted);
                super.entryRemoved(evicted, key, oldValue, newValue);
            }

            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
        init();
    }

    /**
     * Returns the absolute paths of all regular files under path, recursing into subdirectories;
     * if path does not exist or is a plain file, the list holds just path itself. For example, a
     * directory with a.js and sub/b.css gives [.../a.js, .../sub/b.css].
     */
    private ArrayList<String> getAllFiles(String path) {
        File file = new File(path);
        ArrayList<String> files = new ArrayList<>();
        if (!file.exists() || !file.isDirectory()) {
            files.add(path);
        } else {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    files.addAll(getAllFiles(child.getAbsolutePath()));
                } else {
                    files.add(child.getAbsolutePath());
                }
            }
        }
        return files;
    }

    /**
     * The unlocked check avoids taking the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from building two instances.
     */
    public static DocPreviewCache getInstance() {
        if (instance == null) {
            synchronized (DocPreviewCache.class) {
                if (instance == null) {
                    instance = new DocPreviewCache();
                }
            }
        }
        return instance;
    }

    // Unpacks the offline resources if needed and loads every file into the offline memory cache
    private void init() {
        Logger.d("DocPreviewCache", "init()", Boolean.valueOf(this.initCache));
        if (!this.initCache) {
            // The offline directory is the resource root plus quill.offline/, the same path that
            // resetAllOfflineCache deletes.
            StringBuilder sb = new StringBuilder();
            sb.append(DocUtil.getDocOfflineResDir());
            sb.append("quill.offline/");
            final File file = new File(sb.toString());
            Observable.create(new Observable.OnSubscribe<Void>() {

                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    try {
                        // Unzips only when the directory is absent or empty; an existing non-empty
                        // directory is reused as it is.
                        if (!file.exists() || file.listFiles() == null || file.listFiles().length == 0) {
                            Logger.u("DocPreviewCache", "unzip offlineCache");
                            DocUtil.unzipOffline();
                        }
                        // Emits one signal that drives the rest of the chain; if the unzip throws,
                        // the Throwable is caught and nothing is emitted, so no file is loaded.
                        subscriber.onNext(null);
                    } catch (Throwable e) {
                    }
                }
            }).flatMap(new Func1<Void, Observable<String>>() {

                @Override
                public Observable<String> call(Void ignored) {
                    try {
                        // Turns the recursive listing into a stream of absolute file paths, one
                        // item per file.
                        return Observable.from(DocPreviewCache.this.getAllFiles(file.getAbsolutePath()));
                    } catch (Exception e) {
                        Logger.e("DocPreviewCache", "list files error:", e);
                        return Observable.error(e);
                    }
                }
            }).flatMap(new Func1<String, Observable<Void>>() {

                @Override
                public Observable<Void> call(String path) {
                    FileInputStream fileInputStream = null;
                    try {
                        File cacheFile = new File(path);
                        if (cacheFile.exists()) {
                            fileInputStream = new FileInputStream(cacheFile);
                            // The buffer is sized to the file length, and the entry is stored only
                            // if a single read fills it; a zero-length file passes this check and
                            // is stored as an empty array.
                            byte[] content = new byte[((int) cacheFile.length())];
                            if (fileInputStream.read(content) == cacheFile.length() && DocPreviewCache.this.mWordOfflineMemoryCache != null) {
                                // Keys are absolute file paths, so a lookup finds these entries
                                // only with the same absolute path string.
                                DocPreviewCache.this.mWordOfflineMemoryCache.put(path, content);
                                Logger.d("DocPreviewCache", "init cache:" + path);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e("DocPreviewCache", "init cache error:", e);
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (IOException e) {
                                Logger.e("DocPreviewCache", "init cache Exception. ", e);
                            }
                        }
                    }
                    // initCache becomes true once the first file has been handled, before the rest
                    // of the directory has loaded.
                    DocPreviewCache.this.initCache = true;
                    return null;
                }
            }).subscribeOn(Schedulers.io()).subscribe();
        }
    }

    /**
     * Ignores an empty key and null or empty data, so zero-length entries never come through this
     * method; isOffline picks the 6 MiB offline cache, otherwise the 3 MiB one.
     */
    public void addFileToCache(boolean isOffline, String key, byte[] data) {
        if (!StringUtil.isEmpty(key) && data != null && data.length != 0) {
            if (isOffline) {
                this.mWordOfflineMemoryCache.put(key, data);
            } else {
                this.mWordMemoryCache.put(key, data);
            }
            Logger.d("DocPreviewCache", "addFileToCache:" + key + ", isOffline:" + isOffline + ", length:" + data.length + ", offlineSize:" + this.mWordOfflineMemoryCache.size() + ", wordSize:" + this.mWordMemoryCache.size());
        }
    }

    /**
     * Empties both caches by trimming to size 0, which evicts every entry through entryRemoved,
     * and clears initCache; files on disk are not touched.
     */
    public void clearCache() {
        Logger.d("DocPreviewCache", "clear cache:", Integer.valueOf(this.mWordOfflineMemoryCache.size()), ", ", Integer.valueOf(this.mWordMemoryCache.size()));
        this.initCache = false;
        LruCache<String, byte[]> offlineCache = this.mWordOfflineMemoryCache;
        if (offlineCache != null) {
            offlineCache.trimToSize(0);
        }
        LruCache<String, byte[]> wordCache = this.mWordMemoryCache;
        if (wordCache != null) {
            wordCache.trimToSize(0);
        }
    }

    /**
     * Empties only the 3 MiB cache and keeps the offline entries that init loaded.
     */
    public void clearCacheRes() {
        Logger.d("DocPreviewCache", "clear cache:" + this.mWordMemoryCache.size());
        LruCache<String, byte[]> lruCache = this.mWordMemoryCache;
        if (lruCache != null) {
            lruCache.trimToSize(0);
        }
    }

    /**
     * Looks in the offline cache first, so a key present in both returns the offline bytes. A
     * zero-length hit is removed from both caches before the next lookup. So if the offline entry
     * is empty and the other cache holds 10 bytes under the same key, both are removed and null is
     * returned.
     */
    public byte[] getFileFromCache(String key) {
        byte[] wordData;
        byte[] offlineData;
        if (!StringUtil.isEmpty(key) && (offlineData = this.mWordOfflineMemoryCache.get(key)) != null) {
            if (offlineData.length > 0) {
                Logger.d("DocPreviewCache", "hit offline cache:" + key + ", length:" + offlineData.length);
                return offlineData;
            }
            removeFileFromCache(key);
            Logger.d("DocPreviewCache", "hit empty cache to remove:" + key);
        }
        if (!StringUtil.isEmpty(key) && (wordData = this.mWordMemoryCache.get(key)) != null) {
            if (wordData.length > 0) {
                Logger.d("DocPreviewCache", "hit word cache:" + key + ", length:" + wordData.length);
                return wordData;
            }
            removeFileFromCache(key);
            Logger.d("DocPreviewCache", "hit empty cache to remove:" + key);
        }
        return null;
    }

    /**
     * Removes the key from both caches, whichever one holds it.
     */
    public void removeFileFromCache(String key) {
        this.mWordOfflineMemoryCache.remove(key);
        this.mWordMemoryCache.remove(key);
    }

    /**
     * Returns true if either directory deletion reports success, and empties both memory caches
     * only when no exception is thrown.
     */
    public boolean resetAllOfflineCache() {
        boolean deleted;
        Logger.t("DocPreviewCache", "resetAllOfflineCache()");
        try {
            String docOfflineResDir = DocUtil.getDocOfflineResDir();
            if (!StringUtil.isEmpty(docOfflineResDir)) {
                // An empty resource root gives false without touching the disk.
                deleted = FileUtil.deleteFiles(new File(docOfflineResDir + "quill.offline/"), new HashSet());
            } else {
                deleted = false;
            }
            try {
                String docCacheResDir = DocUtil.getDocCacheResDir();
                if (!StringUtil.isEmpty(docCacheResDir)) {
                    File file = new File(docCacheResDir);
                    HashSet hashSet = new HashSet();
                    // Combines the two results with OR: a failed first deletion and a successful
                    // second one still return true.
                    if (FileUtil.deleteFiles(file, hashSet) || deleted) {
                        deleted = true;
                    } else {
                        deleted = false;
                    }
                }
                clearCache();
                return deleted;
            } catch (Throwable e) {
                Logger.t("Exception resetAllOfflineCache().", e);
                return deleted;
            }
        } catch (Throwable e) {
            deleted = false;
            Logger.t("Exception resetAllOfflineCache().", e);
            return deleted;
        }
    }
}
