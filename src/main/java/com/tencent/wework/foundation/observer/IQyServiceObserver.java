/*
 * Receives space and file-list change notices, plus upload start, progress and finish events, each
 * upload keyed by its file id.
 */
package com.tencent.wework.foundation.observer;

public interface IQyServiceObserver {

    void OnFileListChanged(String spaceId);

    void OnSpaceInfoChanged(String sapceId);

    void OnSpaceListChanged();

    void OnUpLoadFinish(String fileId, int errorCode, String errorMsg, byte[] fileItemData);

    void OnUpLoadProgress(String fileId, long currentSize, long totalSize);

    void OnUpLoadStart(String fileId, long totalSize);
}
