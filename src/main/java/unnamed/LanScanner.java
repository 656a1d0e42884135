package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the local network (the Wi-Fi the phone is on) for the company's hardware. The devices'
 * discovery protocol is not available here (like HardwareMatcher's), so a scan finds no devices:
 * it answers 0 with an empty list, on the main thread, unless stopped first.
 */
public final class LanScanner {

    /** Told the result of a scan: 0 for success, and the devices found. */
    public interface ScanCallback {
        void onResult(int retCode, List<HardwareMatchingItem> devices);
    }

    private static final LanScanner INSTANCE = new LanScanner();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private ScanCallback callback;

    private LanScanner() {
    }

    public static LanScanner getInstance() {
        return INSTANCE;
    }

    /** Starts a scan; the callback hears its result unless stopScan comes first. */
    public void startScan(ScanCallback scanCallback) {
        callback = scanCallback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ScanCallback current = callback;
                callback = null;
                if (current != null) {
                    current.onResult(0, new ArrayList<HardwareMatchingItem>());
                }
            }
        });
    }

    /** Stops the running scan: its callback hears nothing more. */
    public void stopScan() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
