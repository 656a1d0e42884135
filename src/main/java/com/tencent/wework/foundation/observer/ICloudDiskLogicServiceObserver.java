/*
 * Receives cloud-disk entry changes and transfer events. Load callbacks take an isUpload flag, and
 * a transfer reports its start, its progress in bytes, and its end with local and server entries.
 */
package com.tencent.wework.foundation.observer;

import unnamed.CloudDiskEntryInfo;

public interface ICloudDiskLogicServiceObserver {

    void onChange(String id);

    void onDelete();

    void onFailed(String objectId, int errorCode);

    void onLoadEnd(CloudDiskEntryInfo localEntry, int errorCode, CloudDiskEntryInfo srvEntry, boolean isUpload);

    void onLoadProgress(String objectId, String parentId, float progress, long loadedSize, long totalSize, boolean isUpload);

    void onLoadStart(CloudDiskEntryInfo localEntry, long totalSize, boolean isUpload);
}
