package com.tencent.wework.foundation.observer;

/**
 * Space and file list changes, plus upload start, progress and finish events.
 */
public interface IQyServiceObserver {

    void OnFileListChanged(String spaceId);

    void OnSpaceInfoChanged(String sapceId);

    void OnSpaceListChanged();

    void OnUpLoadFinish(String msg1, int msg2, String msg3, byte[] msg4);

    void OnUpLoadProgress(String msg1, long msg2, long msg3);

    void OnUpLoadStart(String msg1, long msg2);
}
