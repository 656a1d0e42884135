package com.tencent.wework.foundation.observer;

import unnamed.CloudDiskEntryInfo;

/**
 * Cloud disk events: change, delete, failure, and a start/progress/end sequence for each object
 * load.
 */
public interface ICloudDiskLogicServiceObserver {

    void onChange(String id);

    void onDelete();

    void onFailed(String id, int error);

    void onLoadEnd(CloudDiskEntryInfo cloudObjectEntry, int error, CloudDiskEntryInfo cloudObjectEntry1, boolean preview);

    void onLoadProgress(String fileId, String spaceId, float progress, long totalSize, long currentSize, boolean download);

    void onLoadStart(CloudDiskEntryInfo cloudObjectEntry, long id, boolean account);
}
