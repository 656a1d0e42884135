/*
 * Runs a repeating one-minute tick on a main-looper Handler while running is set, and each tick
 * calls onAttendanceChanged on every registered listener. reload asks AttendanceService to refresh
 * the manager info and calls onDataLoaded on every listener when the result arrives, whatever its
 * error code. destory stops the tick and drops the listeners.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.enterprise.attendance.controller.Attendances;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the check-in screens fresh: while the timer runs, every listener is told once a minute
 * that the check-in state should be read again; reload refreshes the manage info and tells the
 * listeners when it has been loaded.
 */
public class TimerHelper {

    private static final long TICK_MILLIS = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Attendances.OnRefreshListener> listeners = new ArrayList<Attendances.OnRefreshListener>();
    private boolean running;

    /**
     * The tick posts itself again only while running is true. stopTimer also removes any tick
     * already posted, so none fires after it.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            notifyChanged();
            if (running) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    public TimerHelper(Attendances.OnRefreshListener owner) {
        // A null owner is ignored, and a listener added twice is kept once.
        addListener(owner);
    }

    public void addListener(Attendances.OnRefreshListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void startTimer() {
        // The guard keeps repeated starts from posting a second, parallel chain of ticks.
        if (running) {
            return;
        }
        running = true;
        // The first tick comes one minute after start, not immediately.
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reload() {
        AttendanceService.getService().RefreshManagerInfo(new IQueryAttendanceManageInfoCallBack() {
            @Override
            public void onResult(int err, int flag, byte[] text) {
                // Listeners are called on a copy of the list, so one that adds or clears listeners
                // while being called does not break the loop. err and flag are not looked at.
                for (Attendances.OnRefreshListener listener : new ArrayList<Attendances.OnRefreshListener>(listeners)) {
                    listener.onDataLoaded();
                }
            }
        });
    }

    public void destory() {
        stopTimer();
        clearListeners();
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void notifyChanged() {
        // A copy again, so the list can change while the listeners are being called.
        for (Attendances.OnRefreshListener listener : new ArrayList<Attendances.OnRefreshListener>(listeners)) {
            listener.onAttendanceChanged();
        }
    }
}
