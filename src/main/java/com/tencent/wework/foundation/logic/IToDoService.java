package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.foundation.observer.IToDoRecordsChangeObserver;

import unnamed.ResourceUtil;

public class IToDoService extends NativeHandleHolder {
    /**
     * Public value that starts at 5; nothing in this class reads it.
     */
    public int max = 5;
    private ToDoService.ToDoServiceObserverInternal mObserverInternal = null;
    private WeakObserverList<IToDoRecordsChangeObserver> mObserverList = new WeakObserverList<>();

    /**
     * Implements all four record-change callbacks as no-ops, so subclasses only override the
     * events they need.
     */
    abstract class ToDoServiceObserverInternal extends NativeHandleHolder implements IToDoRecordsChangeObserver {
        @Override
        public void OnAddTodoRecords(byte[] bodymodel) {
        }

        @Override
        public void OnDeleteTodoRecords(byte[] bodymodel) {
        }

        @Override
        public void OnUpdateTodoRecords(byte[] bodymodel) {
        }

        @Override
        public void OnReloadRecords() {
        }
    }

    public static ToDoService getService() {
        IToDoService instance = null;
        try {
            instance = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetToDoService();
        } catch (Exception e) {
        }
        if (!(instance instanceof ToDoService)) {
            return null;
        }
        return (ToDoService) ResourceUtil.unwrap(instance);
    }

    public void GetToDoRecordByStoreId(long storeId, IToDoRecordListCallback callback) {
    }

    public void GetToDoRemindList(IToDoRecordListCallback callback) {
    }

    public void UpdateTodoOrder(WwTodo.UpDateOrderModel editModel, ICommonCallback callback) {
    }

    public void OperateTodo(int todoid, WwTodo.TodoRecord model, IToDoRecordListCallback callback) {
    }

    public void GetTodoList(boolean lastPage, long sinceId, long maxId, int count, IToDoRecordListCallback callback) {
    }

    public void GetTempSortedTodoList(int offset, int count, IToDoRecordListCallback callback) {
    }

    public void FlollwerOperStatus(WwTodo.FollowerUpDateStatusModel model, IToDoRecordListCallback callback) {
    }

    /**
     * -1 is the default answer from this base class and is not a real count.
     */
    public int GetToDoCount() {
        return -1;
    }

    public int GetToDoNoticeCount() {
        return -1;
    }

    public boolean IsToDoHasClock(long startTime) {
        return false;
    }

    public void MarkHighLightRead() {
    }

    public void GetTodoAlarmCount(ICommonCallback callback) {
    }

    public void removeInernalObserver() {
    }

    public void clearAllNotice() {
    }

    public void addObserver(IToDoRecordsChangeObserver observer) {
    }

    public void removeObserver(IToDoRecordsChangeObserver observer) {
    }
}
