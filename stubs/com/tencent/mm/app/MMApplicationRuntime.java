// Stand-in for com.tencent.mm.app.MMApplicationRuntime (the maker's WeChat mini-program SDK):
// tells listeners once the runtime has started (see MMApplicationLike.onCreate).
package com.tencent.mm.app;

import com.tencent.mm.kernel.plugin.ProcessProfileImpl;

import java.util.ArrayList;
import java.util.List;

public class MMApplicationRuntime {
    public interface StartupEvent {
        void onStartupDone();
    }

    private static final List<StartupEvent> sListeners = new ArrayList<>();
    private static boolean sStartUp;

    /** Calls the listener once the runtime has started; at once when it already has. */
    public static void listenOn(StartupEvent event) {
        synchronized (sListeners) {
            if (!sStartUp) {
                sListeners.add(event);
                return;
            }
        }
        event.onStartupDone();
    }

    public static boolean isStartUp() {
        synchronized (sListeners) {
            return sStartUp;
        }
    }

    public static ProcessProfileImpl process() {
        return ProcessProfileImpl.current();
    }

    static void markStartupDone() {
        List<StartupEvent> pending;
        synchronized (sListeners) {
            if (sStartUp) {
                return;
            }
            sStartUp = true;
            pending = new ArrayList<>(sListeners);
            sListeners.clear();
        }
        for (StartupEvent event : pending) {
            event.onStartupDone();
        }
    }
}
