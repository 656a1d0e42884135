package unnamed;

import android.os.SystemClock;
import android.os.Trace;

import java.util.HashMap;
import java.util.Map;

/**
 * Marks named sections of work in the system trace and logs how long each took.
 * beginSection and endSection of one name are called on the same thread.
 */
public class TraceHelper {

    private static final String TAG = "TraceHelper";
    private static final ThreadLocal<Map<String, Long>> STARTS = new ThreadLocal<Map<String, Long>>() {
        @Override
        protected Map<String, Long> initialValue() {
            return new HashMap<>();
        }
    };

    public static void beginSection(String name) {
        STARTS.get().put(name, SystemClock.elapsedRealtime());
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }

    public static void endSection(String name) {
        Long start = STARTS.get().remove(name);
        if (start == null) {
            return;
        }
        Trace.endSection();
        Logger.d(TAG, name, "cost", SystemClock.elapsedRealtime() - start);
    }
}
