/*
 * Runs a Bluetooth LE scan for a set of device ids and reports one result to the caller's
 * callback. The scan ends on the first matching device, on a scan failure, or when a ten-second
 * timer on the main looper fires. The scanner, scanCallback and timeout fields are set while a
 * scan runs. stopScan clears them and stops the platform scan, so startScan always begins from an
 * idle state.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.foundation.model.pb.WwAttendance;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Looks for one of the rule's attendance machines over Bluetooth LE. The callback hears once:
 * 0 with the machine found, -1 when Bluetooth is off, -2 when no machine answered in time.
 */
public final class BluetoothScanner {

    public interface BlueToothCallback {
        void onResult(int resultCode, WwAttendance.kjqInfo info);
    }

    public static final int RESULT_FOUND = 0;
    public static final int RESULT_BLUETOOTH_OFF = -1;
    public static final int RESULT_NOT_FOUND = -2;

    private static final String TAG = "BluetoothScanner";
    private static final long SCAN_TIMEOUT_MS = 10000L;

    /**
     * The handler is bound to the main looper, so a not-found result caused by the timeout is
     * delivered on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private Runnable timeout;

    /** The ids are the machines' device ids: their Bluetooth address or advertised name. */
    public void startScan(List<String> deviceIds, final BlueToothCallback callback) {
        // Cancels a scan still running from an earlier call, along with its pending timeout. The
        // earlier caller's callback then hears nothing more.
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter, a disabled one, and a null LE scanner all lead to the same
        // Bluetooth-off result.
        BluetoothLeScanner leScanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            callback.onResult(RESULT_BLUETOOTH_OFF, null);
            return;
        }
        // The ids are copied into a set for quick lookups on every advertisement; duplicate ids
        // collapse into one.
        final Set<String> ids = new HashSet<>(deviceIds);
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                String name = device == null ? null : device.getName();
                String address = device == null ? null : device.getAddress();
                // The address is checked before the advertised name, so when both are listed the
                // address becomes the device id. A device matching neither is ignored and the scan
                // keeps running.
                String id = ids.contains(address) ? address : ids.contains(name) ? name : null;
                if (id == null) {
                    return;
                }
                WwAttendance.kjqInfo info = new WwAttendance.kjqInfo();
                info.deviceId = StringUtil.stringToBytes(id);
                // A device without an advertised name gets an empty name rather than null.
                info.kjqName = StringUtil.stringToBytes(name == null ? "" : name);
                info.rssi = result.getRssi();
                // Stopping also removes the pending timeout, so a not-found result cannot follow
                // the found one. The callback is free to start a new scan.
                stopScan();
                callback.onResult(RESULT_FOUND, info);
            }

            @Override
            public void onScanFailed(int errorCode) {
                Logger.w(TAG, "onScanFailed", errorCode);
                stopScan();
                callback.onResult(RESULT_NOT_FOUND, null);
            }
        };
        timeout = new Runnable() {
            @Override
            public void run() {
                stopScan();
                callback.onResult(RESULT_NOT_FOUND, null);
            }
        };
        // Stored before starting so that stopScan, called from any of the three exits, can reach
        // the running scan.
        scanner = leScanner;
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            Logger.w(TAG, "startScan", e);
            scanner = null;
            scanCallback = null;
            timeout = null;
            callback.onResult(RESULT_BLUETOOTH_OFF, null);
            return;
        }
        // The timer is posted only after the scan has actually started.
        handler.postDelayed(timeout, SCAN_TIMEOUT_MS);
    }

    public void stopScan() {
        if (timeout != null) {
            handler.removeCallbacks(timeout);
            timeout = null;
        }
        // Safe to call when no scan is running. An error while stopping is logged and swallowed,
        // and the fields are cleared either way.
        if (scanner != null && scanCallback != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (RuntimeException e) {
                Logger.w(TAG, "stopScan", e);
            }
        }
        scanner = null;
        scanCallback = null;
    }
}
