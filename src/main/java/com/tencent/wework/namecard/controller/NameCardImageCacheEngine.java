/*
 * Caches, per file id, the local path of a name card's large image and fetches the image when it
 * is absent. getPathByFileId checks the in-memory map, then the file-download path on disk, and
 * otherwise starts a download through NameCardManager and returns an empty string at once. On
 * success the path is cached and published on TOPIC_NAME_CARD_IMAGE_DOWNLOADED as a CachedPath, so
 * callers that got an empty string wait for that event. The numeric id is used only in logs and in
 * the event payload.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.msg.api.IFileDownload$_CC;
import com.tencent.wework.namecard.model.NameCardManager;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppLog;
import unnamed.ResourceUtil;

/**
 * 名片大图缓存引擎
 * path为""时候表示还未下载，path不为""，表示下载成功
 */
public enum NameCardImageCacheEngine {
    INSTANCE;

    private static final String LOG_TAG = "NameCardImageCacheEngine";

    public static final String TOPIC_NAME_CARD_IMAGE_DOWNLOADED = "topic_name_card_image_downloaded";

    /**
     * Keyed by fileId; entries come from disk hits and successful downloads, and the map has no
     * size bound.
     */
    private Map<String, String> mImageCache = new HashMap<>();


    public static class CachedPath {
        long id;
        String path;

        public CachedPath(long id, String path) {
            this.id = id;
            this.path = path;
        }

        @Override
        public String toString() {
            return "(id: " + id + " path: " + path + ")";
        }
    }

    public String getPathByFileId(long id, final String fileId) {
        String filePath;
        if (mImageCache.containsKey(fileId)) {
            filePath = mImageCache.get(fileId);

            AppLog.v(LOG_TAG, String.format(Locale.CHINA, "NameCardImageCacheEngine.getPathByFileId cache hit! id: %d fileId: %s path: %s", id, fileId, filePath));
            return filePath;
        } else {
            filePath = IFileDownload$_CC.get().getDownloadFilePath(fileId);
            File file = new File(filePath);
            if (file.exists()) {
                AppLog.v(LOG_TAG, String.format(Locale.CHINA, "NameCardImageCacheEngine.getPathByFileId not hit cahce, but file exists id: %d filePath: %s", id, filePath));

                mImageCache.put(fileId, filePath);

                return filePath;
            }

            AppLog.v(LOG_TAG, "NameCardImageCacheEngine.getPathByFileId not hit cache, no file, download it id: " + id);

            // Nothing is cached until the callback runs, so each call made before then starts
            // another download.
            NameCardManager.getInstance().downloadFileToPath(fileId, new NameCardManager.DownloadCallback() {
                @Override
                public void onResult(int errorCode, String path) {
                    AppLog.v(LOG_TAG, String.format(Locale.CHINA, "NameCardImageCacheEngine.onResult ec: %d id: %d path: %s", errorCode, id, path));
                    if (errorCode == 0) {
                        mImageCache.put(fileId, path);
                        ResourceUtil.getEventBus().publish(TOPIC_NAME_CARD_IMAGE_DOWNLOADED, 0, 0, 0, new CachedPath(id, path));
                    } else {
                        // On failure any cached entry is dropped and the file at the download path
                        // is deleted, so the disk check will not return what was left there.
                        if (mImageCache.containsKey(fileId)) {
                            mImageCache.remove(fileId);
                        }
                        File file = new File(IFileDownload$_CC.get().getDownloadFilePath(fileId));
                        file.delete();
                    }
                }
            });
            return "";
        }
    }
}
