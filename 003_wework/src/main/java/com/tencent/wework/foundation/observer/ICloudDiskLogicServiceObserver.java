package com.tencent.wework.foundation.observer;

import unnamed.CloudDiskObjectEntry;

/**
 * Cloud disk events: change, delete, failure, and a start/progress/end sequence for each object
 * load.
 */
public interface ICloudDiskLogicServiceObserver {

    void onChange(String id);

    void onDelete();

    void onFailed(String id, int error);

    void onLoadEnd(CloudDiskObjectEntry cloudObjectEntry, int error, CloudDiskObjectEntry cloudObjectEntry1, boolean preview);

    void onLoadProgress(String fileId, String spaceId, float progress, long totalSize, long currentSize, boolean download);

    void onLoadStart(CloudDiskObjectEntry cloudObjectEntry, long id, boolean account);
}
