package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IWxFileBackupServiceObserver {
    void OnFileListChange();
}
