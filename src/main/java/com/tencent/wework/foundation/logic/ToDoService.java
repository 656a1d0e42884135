/*
 * Forwards to-do queries and edits to a native service through mNativeHandle. Protobuf requests
 * are serialized with MessageNano, and results come back through callbacks or as direct int
 * counts. Change notifications flow the other way: native code calls one internal observer, which
 * fans each event out by method name to the observers in mObserverList. No notification can reach
 * external observers until addObserver has run once, because that call creates the internal
 * observer and registers it with native code.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.foundation.observer.IToDoRecordsChangeObserver;

import unnamed.StringUtil;

/**
 * Java side of the native to-do service. Apart from IsToDoHasClock and removeInernalObserver,
 * every public method asserts it is on the main thread before touching native code.
 */
public class ToDoService extends IToDoService {
    private static final boolean DEBUG_DATA = false;
    /**
     * Stays null until the first addObserver call with a non-null observer. After that, the same
     * instance is reused, and removeInernalObserver unregisters it.
     */
    private ToDoServiceObserverInternal mObserverInternal = null;
    /**
     * Holds the external observers. The internal observer passes each native event to Notify as a
     * method-name string plus its arguments.
     */
    private WeakObserverList<IToDoRecordsChangeObserver> mObserverList = new WeakObserverList<>();
    public int max = 5;

    protected ToDoService(long nativeHandle) {
        // The handle is stored without validation, and every native call below passes it as its
        // first argument.
        this.mNativeHandle = nativeHandle;
    }

    // Builds a placeholder record for debugging the list display.
    private WwTodo.TodoRecord makeFakeRocord(int index) {
        WwTodo.TodoRecord record = new WwTodo.TodoRecord();
        record.content = StringUtil.encodeContent("todo list" + index);
        // Both branches set creator to 0. Only odd indexes also get a msgid.
        if (index % 2 == 0) {
            record.creator = 0L;
        } else {
            record.creator = 0L;
            record.msgid = 1003472L;
        }
        // Status cycles by index mod 3: remainders 0 and 1 give status 2, and remainder 2 gives
        // status 1.
        int remainder = index % 3;
        if ((remainder == 1) || (remainder == 0)) {
            record.todoStatus = 2;
        } else if (remainder == 2) {
            record.todoStatus = 1;
        }
        // For example, index 4 gives order 4, storeid 1004, status 2 (4 mod 3 = 1), and the msgid
        // branch because 4 is even is false.
        record.order = index;
        // Storeid offsets the index by 1000, so indexes 0 through 4 map to storeids 1000 through
        // 1004.
        record.storeid = (1000 + index);
        return record;
    }

    /**
     * Hands native code the object whose On* methods receive record-change notifications.
     */
    private native void nativeAddObserver(long handle, ToDoServiceObserverInternal observer);

    private native void nativeClearAllNotice(long handle);

    private native void nativeFollowerOperStatus(long handle, byte[] modelData, IToDoRecordListCallback callback);

    private native void nativeGetRemindList(long handle, IToDoRecordListCallback callback);

    private native void nativeGetTempSortedTodoList(long handle, int start, int count, IToDoRecordListCallback callback);

    private native int nativeGetToDoCount(long handle);

    private native void nativeGetToDoRecordByStoreId(long handle, long storeId, IToDoRecordListCallback callback);

    private native void nativeGetTodoAlarmCount(long handle, ICommonCallback callback);

    private native void nativeGetTodoList(long handle, boolean flag, long from, long to, int count, IToDoRecordListCallback callback);

    private native int nativeGetTodoNoticeCount(long handle);

    private native void nativeMarkRead(long handle);

    private native void nativeOperateTodo(long handle, int operation, byte[] recordData, IToDoRecordListCallback callback);

    private native void nativeRemoveObserver(long handle, ToDoServiceObserverInternal observer);

    private native void nativeUpdateTodoOrder(long handle, byte[] modelData, ICommonCallback callback);

    /**
     * The model is serialized after the main-thread check, so the check fires even if
     * serialization would fail.
     */
    @Override
    public void FlollwerOperStatus(WwTodo.FollowerUpDateStatusModel model, IToDoRecordListCallback callback) {
        Check.ensureInMainThread();
        // No null check precedes serialization, so callers must pass a model.
        byte[] modelData = MessageNano.toByteArray(model);
        nativeFollowerOperStatus(this.mNativeHandle, modelData, callback);
    }

    @Override
    public void GetTempSortedTodoList(int start, int count, IToDoRecordListCallback callback) {
        Check.ensureInMainThread();
        // Start and count are forwarded unchanged, with no range check on the Java side.
        nativeGetTempSortedTodoList(this.mNativeHandle, start, count, callback);
    }

    @Override
    public int GetToDoCount() {
        Check.ensureInMainThread();
        // The count is returned synchronously on the calling thread, which the check above pins to
        // the main thread.
        return nativeGetToDoCount(this.mNativeHandle);
    }

    @Override
    public int GetToDoNoticeCount() {
        Check.ensureInMainThread();
        return nativeGetTodoNoticeCount(this.mNativeHandle);
    }

    @Override
    public void GetToDoRecordByStoreId(long storeId, IToDoRecordListCallback callback) {
        Check.ensureInMainThread();
        nativeGetToDoRecordByStoreId(this.mNativeHandle, storeId, callback);
    }

    @Override
    public void GetToDoRemindList(IToDoRecordListCallback callback) {
        Check.ensureInMainThread();
        nativeGetRemindList(this.mNativeHandle, callback);
    }

    @Override
    public void GetTodoAlarmCount(ICommonCallback callback) {
        Check.ensureInMainThread();
        nativeGetTodoAlarmCount(this.mNativeHandle, callback);
    }

    @Override
    public void GetTodoList(boolean flag, long from, long to, int count, IToDoRecordListCallback callback) {
        Check.ensureInMainThread();
        // Flag, from, to and count pass straight through. Any filtering or paging they imply
        // happens in native code.
        nativeGetTodoList(this.mNativeHandle, flag, from, to, count, callback);
    }

    /**
     * Always returns false, without a native call or a main-thread check.
     */
    @Override
    public boolean IsToDoHasClock(long storeId) {
        return false;
    }

    @Override
    public void MarkHighLightRead() {
        Check.ensureInMainThread();
        nativeMarkRead(this.mNativeHandle);
    }

    @Override
    public void OperateTodo(int operation, WwTodo.TodoRecord record, IToDoRecordListCallback callback) {
        Check.ensureInMainThread();
        // Unlike TeamService's config methods, this has no null guard, so callers must supply a
        // record.
        byte[] recordData = MessageNano.toByteArray(record);
        nativeOperateTodo(this.mNativeHandle, operation, recordData, callback);
    }

    @Override
    public void UpdateTodoOrder(WwTodo.UpDateOrderModel model, ICommonCallback callback) {
        Check.ensureInMainThread();
        byte[] modelData = MessageNano.toByteArray(model);
        nativeUpdateTodoOrder(this.mNativeHandle, modelData, callback);
    }

    @Override
    public void addObserver(IToDoRecordsChangeObserver observer) {
        Check.ensureInMainThread();
        // A null observer returns here before any state changes, so it never triggers creation of
        // the internal observer.
        if (observer == null) return;
        // One internal observer is created lazily and registered with native code only once. Later
        // additions just join mObserverList.
        if (this.mObserverInternal == null) {
            this.mObserverInternal = new ToDoServiceObserverInternal() {
                @Override
                public void OnAddTodoRecords(byte[] data) {
                    // The payload is forwarded as raw bytes, wrapped in an Object array. Parsing
                    // it is left to each receiving observer.
                    ToDoService.this.mObserverList.Notify("OnAddTodoRecords", new Object[]{data});
                }

                @Override
                public void OnDeleteTodoRecords(byte[] data) {
                    ToDoService.this.mObserverList.Notify("OnDeleteTodoRecords", new Object[]{data});
                }

                @Override
                public void OnReloadRecords() {
                    // This event carries no payload, so Notify gets only the method name.
                    ToDoService.this.mObserverList.Notify("OnReloadRecords");
                }

                @Override
                public void OnUpdateTodoRecords(byte[] data) {
                    ToDoService.this.mObserverList.Notify("OnUpdateTodoRecords", new Object[]{data});
                }
            };
            // This runs only inside the null check, so native code holds a single internal
            // observer however many external observers are added.
            nativeAddObserver(this.mNativeHandle, this.mObserverInternal);
        }
        // Handling of duplicate registrations is left to WeakObserverList.addObserver.
        this.mObserverList.addObserver(observer);
    }

    @Override
    public void clearAllNotice() {
        Check.ensureInMainThread();
        nativeClearAllNotice(this.mNativeHandle);
    }

    @Override
    public void removeInernalObserver() {
        // Skips the main-thread check. It unregisters the internal observer from native code but
        // leaves mObserverInternal and mObserverList unchanged.
        if (this.mObserverInternal != null)
            nativeRemoveObserver(this.mNativeHandle, this.mObserverInternal);
    }

    @Override
    public void removeObserver(IToDoRecordsChangeObserver observer) {
        Check.ensureInMainThread();
        if (observer == null) return;
        // This only detaches from mObserverList. The internal observer stays registered with
        // native code even if the list becomes empty.
        this.mObserverList.removeObserver(observer);
    }

    abstract class ToDoServiceObserverInternal extends NativeHandleHolder implements IToDoRecordsChangeObserver {
        ToDoServiceObserverInternal() {
        }

        @Override
        public void OnAddTodoRecords(byte[] data) {
        }

        @Override
        public void OnDeleteTodoRecords(byte[] data) {
        }

        @Override
        public void OnReloadRecords() {
        }

        @Override
        public void OnUpdateTodoRecords(byte[] data) {
        }
    }
}
