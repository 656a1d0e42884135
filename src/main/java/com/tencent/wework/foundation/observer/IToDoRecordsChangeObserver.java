package com.tencent.wework.foundation.observer;

/**
 * Events the native core reports to registered observers.
 */
public interface IToDoRecordsChangeObserver {
    void OnAddTodoRecords(byte[] data);

    void OnDeleteTodoRecords(byte[] data);

    void OnReloadRecords();

    void OnUpdateTodoRecords(byte[] data);
}
