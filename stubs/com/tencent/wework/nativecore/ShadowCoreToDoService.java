package com.tencent.wework.nativecore;

import android.app.Application;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.IToDoRecordListCallback;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.logic.ToDoService;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.foundation.observer.IToDoRecordsChangeObserver;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the core's to-do service: the to-dos the program creates are kept for the current profile and the run
 * of the application. A record with no store id is new: it gets one (from 1 in each run), the signed-in user as its
 * creator, its create and update times, an order above the others' (the list shows the highest first), and is not
 * done; a record with a store id changes the fields its operation's bits name (WwTodo.OperateTodoField). They are
 * handed back by the list (finished or not, the highest order first, after the given order and store id), by store id
 * and in the count of those not done, and the service's observers hear each one added or changed. Answers come on
 * the main thread after the call returns, as the core's do; a store id it doesn't hold is answered "not available".
 */
@Implements(ToDoService.class)
public class ShadowCoreToDoService {

    /** The to-dos of each profile (by the profile's handle), by store id. */
    private static final Map<Long, Map<Long, WwTodo.TodoRecord>> sTodos = new HashMap<>();
    private static final List<IToDoRecordsChangeObserver> sObservers = new ArrayList<>();
    private static long sNextStoreId = 1;
    /** The application run whose to-dos these are. */
    private static Application sRun;

    /** The current profile's to-dos: the signed-in corp's, else those of the core's profile with no login. */
    private static synchronized Map<Long, WwTodo.TodoRecord> todos() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sTodos.clear();
            sObservers.clear();
            sNextStoreId = 1;
        }
        Profile profile = CoreAccount.profile();
        long owner = profile != null ? profile.getNativeHandle() : 0;
        Map<Long, WwTodo.TodoRecord> todos = sTodos.get(owner);
        if (todos == null) {
            todos = new LinkedHashMap<>();
            sTodos.put(owner, todos);
        }
        return todos;
    }

    @Implementation
    protected void nativeAddObserver(long handle,
            @ClassName("com.tencent.wework.foundation.logic.ToDoService$ToDoServiceObserverInternal") Object observer) {
        todos();
        sObservers.add((IToDoRecordsChangeObserver) observer);
    }

    @Implementation
    protected void nativeRemoveObserver(long handle,
            @ClassName("com.tencent.wework.foundation.logic.ToDoService$ToDoServiceObserverInternal") Object observer) {
        sObservers.remove(observer);
    }

    @Implementation
    protected void nativeOperateTodo(long handle, int operation, byte[] recordData, final IToDoRecordListCallback callback) {
        final WwTodo.TodoRecord given = parse(recordData);
        Map<Long, WwTodo.TodoRecord> todos = todos();
        final boolean added = given.storeid == 0;
        final WwTodo.TodoRecord kept = added ? new WwTodo.TodoRecord() : todos.get(given.storeid);
        int now = (int) (System.currentTimeMillis() / 1000);
        if (kept != null) {
            change(kept, given, operation);
            kept.updateTime = now;
        }
        if (added) {
            long order = 0;
            for (WwTodo.TodoRecord todo : todos.values()) {
                order = Math.max(order, todo.order);
            }
            kept.storeid = sNextStoreId++;
            kept.order = order + 1;
            kept.creator = CoreAccount.loginUser() != null ? CoreAccount.loginUser().getRemoteId() : 0;
            kept.createTime = now;
            kept.todoStatus = WwTodo.TODO_PROCEED;
            todos.put(kept.storeid, kept);
        }
        final byte[] answer = kept != null ? list(kept) : null;
        CoreAnswers.post(() -> {
            if (callback != null) {
                callback.onResult(answer != null ? CoreAccount.OK : CoreAccount.NOT_AVAILABLE, answer);
            }
            for (IToDoRecordsChangeObserver observer : new ArrayList<>(sObservers)) {
                if (answer != null && added) {
                    observer.OnAddTodoRecords(answer);
                } else if (answer != null) {
                    observer.OnUpdateTodoRecords(answer);
                }
            }
        });
    }

    /** Those finished (or not: those in progress), the highest order first, after the given order and store id (0, 0: from the first). */
    @Implementation
    protected void nativeGetTodoList(long handle, boolean finished, long order, long storeId, int count,
            final IToDoRecordListCallback callback) {
        List<WwTodo.TodoRecord> found = new ArrayList<>();
        for (WwTodo.TodoRecord todo : todos().values()) {
            boolean after = order == 0 && storeId == 0 || todo.order < order || todo.order == order && todo.storeid < storeId;
            if ((todo.todoStatus & (finished ? WwTodo.TODO_FINISHED : WwTodo.TODO_PROCEED)) != 0 && after) {
                found.add(todo);
            }
        }
        found.sort((a, b) -> a.order != b.order ? Long.compare(b.order, a.order) : Long.compare(b.storeid, a.storeid));
        final byte[] answer = list(found.subList(0, Math.min(Math.max(count, 0), found.size())).toArray(new WwTodo.TodoRecord[0]));
        CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, answer));
    }

    /** Those not done. */
    @Implementation
    protected int nativeGetToDoCount(long handle) {
        int count = 0;
        for (WwTodo.TodoRecord todo : todos().values()) {
            count += (todo.todoStatus & WwTodo.TODO_PROCEED) != 0 ? 1 : 0;
        }
        return count;
    }

    @Implementation
    protected void nativeGetToDoRecordByStoreId(long handle, long storeId, final IToDoRecordListCallback callback) {
        WwTodo.TodoRecord todo = todos().get(storeId);
        final byte[] answer = todo != null ? list(todo) : null;
        CoreAnswers.post(() -> callback.onResult(answer != null ? CoreAccount.OK : CoreAccount.NOT_AVAILABLE, answer));
    }

    /** Sets on the kept record the fields of the given one that the operation's bits name. */
    private static void change(WwTodo.TodoRecord kept, WwTodo.TodoRecord given, int operation) {
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_CONTENT) != 0) {
            kept.content = given.content;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_FOLLOWER_LIST) != 0) {
            kept.followerList = given.followerList;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_STATUS) != 0) {
            kept.todoStatus = given.todoStatus;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_MSGID) != 0) {
            kept.msgid = given.msgid;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_REMIND_TIME) != 0) {
            kept.remindTimeStamp = given.remindTimeStamp;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_CREATE_SOURCE) != 0) {
            kept.createSource = given.createSource;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_REMIND_OPERATED) != 0) {
            kept.remindOperated = given.remindOperated;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_CHANGE_OPERATED) != 0) {
            kept.changeOperated = given.changeOperated;
        }
        if ((operation & WwTodo.OperateTodoField.OPERATE_FIELD_CHANGE_CONV_NAME) != 0) {
            kept.fromInfo = given.fromInfo;
        }
    }

    private static byte[] list(WwTodo.TodoRecord... todos) {
        WwTodo.TodoRecordList list = new WwTodo.TodoRecordList();
        list.todoRecord = todos;
        return MessageNano.toByteArray(list);
    }

    private static WwTodo.TodoRecord parse(byte[] recordData) {
        try {
            return WwTodo.TodoRecord.parseFrom(recordData);
        } catch (InvalidProtocolBufferNanoException | NullPointerException e) {
            return new WwTodo.TodoRecord();
        }
    }
}
