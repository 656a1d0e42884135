package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

/**
 * Watches the main looper for stutter: every message the main thread takes longer than
 * THRESHOLD_MS to dispatch is logged with its duration.
 */
public final class ScanMonitor {
    public static final ScanMonitor INSTANCE = new ScanMonitor();

    private static final String TAG = "ScanMonitor";
    private static final long THRESHOLD_MS = 200;

    private long dispatchStart;
    private boolean monitoring;

    private final Printer printer = new Printer() {
        @Override
        public void println(String x) {
            // The looper prints ">>>>> Dispatching" before and "<<<<< Finished" after each message.
            if (x.startsWith(">>>>>")) {
                dispatchStart = SystemClock.uptimeMillis();
            } else if (x.startsWith("<<<<<") && dispatchStart > 0) {
                long cost = SystemClock.uptimeMillis() - dispatchStart;
                dispatchStart = 0;
                if (cost >= THRESHOLD_MS) {
                    Logger.w(TAG, "main thread stutter", cost, "ms", x);
                }
            }
        }
    };

    private ScanMonitor() {
    }

    public synchronized void startMonitor() {
        if (monitoring) {
            return;
        }
        monitoring = true;
        Looper.getMainLooper().setMessageLogging(printer);
    }

    public synchronized void stopMonitor() {
        if (!monitoring) {
            return;
        }
        monitoring = false;
        dispatchStart = 0;
        Looper.getMainLooper().setMessageLogging(null);
    }
}
