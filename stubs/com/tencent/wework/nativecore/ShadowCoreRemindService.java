package com.tencent.wework.nativecore;

import android.app.Application;

import com.tencent.wework.foundation.callback.ICreateRemindCallback;
import com.tencent.wework.foundation.callback.IDeleteRemindCallback;
import com.tencent.wework.foundation.callback.IGetRemindByIdCallback;
import com.tencent.wework.foundation.callback.IGetRemindListCallback;
import com.tencent.wework.foundation.callback.IUpdateRemindCallback;
import com.tencent.wework.foundation.logic.RemindService;
import com.tencent.wework.foundation.model.Remind;
import com.tencent.wework.foundation.model.pb.WwRemind;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the core's remind service: the reminders the program creates are kept in memory for the run of the
 * application (the core gives each its id, from 1 in each run), changed and deleted there, and handed back by id and
 * by time. Answers come on the main thread after the call returns, as the core's do; a reminder it doesn't hold is
 * answered with an error.
 */
@Implements(RemindService.class)
public class ShadowCoreRemindService {

    private static final Map<Long, WwRemind.Remind> sReminds = new TreeMap<>();
    private static long sNextId = 1;
    /** The application run whose reminders these are. */
    private static Application sRun;

    /** Forgets the reminders of an earlier run of the application. */
    private static synchronized void thisRun() {
        Application run = NativeCore.run();
        if (run != sRun) {
            sRun = run;
            sReminds.clear();
            sNextId = 1;
        }
    }

    private static Remind toRemind(WwRemind.Remind info) {
        Remind remind = Remind.NewRemind();
        remind.setInfo(info);
        return remind;
    }

    @Implementation
    protected void nativeCreateRemind(long handle, Remind remind, final ICreateRemindCallback callback) {
        thisRun();
        final WwRemind.Remind info = remind.getInfo();
        info.remindId = sNextId++;
        sReminds.put(info.remindId, info);
        CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, toRemind(info)));
    }

    @Implementation
    protected void nativeUpdateRemind(long handle, Remind remind, final IUpdateRemindCallback callback) {
        thisRun();
        final WwRemind.Remind info = remind.getInfo();
        final boolean held = info != null && sReminds.containsKey(info.remindId);
        if (held) {
            sReminds.put(info.remindId, info);
        }
        CoreAnswers.post(() -> callback.onResult(held ? CoreAccount.OK : CoreAccount.NO_REMIND, held ? toRemind(info) : null));
    }

    @Implementation
    protected void nativeDeleteRemind(long handle, long remindId, final IDeleteRemindCallback callback) {
        thisRun();
        final boolean held = sReminds.remove(remindId) != null;
        CoreAnswers.post(() -> callback.onResult(held ? CoreAccount.OK : CoreAccount.NO_REMIND));
    }

    @Implementation
    protected void nativeGetRemindById(long handle, long remindId, final IGetRemindByIdCallback callback) {
        thisRun();
        final WwRemind.Remind info = sReminds.get(remindId);
        CoreAnswers.post(() -> callback.onResult(info != null ? CoreAccount.OK : CoreAccount.NO_REMIND, info != null ? toRemind(info) : null));
    }

    /** From the begin time on (to the end time, when one is given), earliest first. */
    @Implementation
    protected void nativeGetRemindList(long handle, long beginTime, long endTime, long count, IGetRemindListCallback callback) {
        list(beginTime, endTime, count, false, callback);
    }

    @Implementation
    protected void nativeGetFutureRemindList(long handle, long beginTime, long endTime, long count, IGetRemindListCallback callback) {
        list(beginTime, endTime, count, false, callback);
    }

    /** The latest ones up to the end time, earliest first. */
    @Implementation
    protected void nativeGetHistoryRemindList(long handle, long beginTime, long endTime, long count, IGetRemindListCallback callback) {
        list(beginTime, endTime, count, true, callback);
    }

    private static void list(long beginTime, long endTime, long count, boolean latest, final IGetRemindListCallback callback) {
        thisRun();
        List<WwRemind.Remind> found = new ArrayList<>();
        for (WwRemind.Remind info : sReminds.values()) {
            if (info.remindStamp >= beginTime && (endTime == 0 || info.remindStamp <= endTime)) {
                found.add(info);
            }
        }
        found.sort((a, b) -> Integer.compare(a.remindStamp, b.remindStamp));
        final boolean hasMore = found.size() > count;
        if (hasMore) {
            found = latest ? found.subList(found.size() - (int) count, found.size()) : found.subList(0, (int) count);
        }
        final Remind[] reminds = new Remind[found.size()];
        for (int i = 0; i < reminds.length; i++) {
            reminds[i] = toRemind(found.get(i));
        }
        CoreAnswers.post(() -> callback.onResult(CoreAccount.OK, reminds, hasMore));
    }
}
