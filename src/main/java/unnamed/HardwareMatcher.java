package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Bluetooth matcher of the company's hardware (printers, check-in devices): the
 * device protocol behind it (advertised ids, handshake, commands) is not available here, so a scan
 * or match finds no devices, and a handshake, query or command fails with ERROR_NO_DEVICE. Answers
 * come on the main thread.
 */
public final class HardwareMatcher {

    /** Scan or match finished; the list holds the devices found. */
    public static final int RESULT_DEVICES = 6;
    /** No device with the id is connected. */
    public static final int ERROR_NO_DEVICE = -1;

    /** Hears a device's answer: an error code (0 ok), a sub code, the command id and its data. */
    public interface ResultCallback {
        default void onResult(int errorCode, int subCode, int cmdId, byte[] data) {
            onHandShakeResult(errorCode, subCode, cmdId, data);
        }

        default void onHandShakeResult(int errorCode, int subCode, int cmdId, byte[] data) {
            onMatchResult(errorCode, subCode, cmdId, data);
        }

        default void onMatchResult(int errorCode, int subCode, int cmdId, byte[] data) {
        }
    }

    private static final HardwareMatcher INSTANCE = new HardwareMatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private HardwareMatcher() {
    }

    public static HardwareMatcher getInstance() {
        return INSTANCE;
    }

    /** Looks for the company's devices nearby; answers with the (empty) list found. */
    public void startMatching(final MatchCallback callback) {
        reportDevices(callback);
    }

    public void startScan(final MatchCallback callback) {
        reportDevices(callback);
    }

    public void stopScan() {
    }

    public boolean isConnected(long deviceId) {
        return false;
    }

    public void handshake(long deviceId, ResultCallback callback) {
        fail(callback, 0);
    }

    public void handShake(long deviceId, ResultCallback callback) {
        handshake(deviceId, callback);
    }

    public void readVersion(long deviceId, ResultCallback callback) {
        fail(callback, 0);
    }

    public void queryBssid(long deviceId, ResultCallback callback) {
        fail(callback, 0);
    }

    public void sendCommand(long deviceId, int cmdId, byte[] payload, ResultCallback callback) {
        fail(callback, cmdId);
    }

    public void cancelHandShake(long deviceId) {
    }

    public void cancelPending(long deviceId) {
    }

    /** Drops the connection to the device. */
    public void release(long deviceId) {
    }

    /** Drops all connections and scans. */
    public void release() {
        stopScan();
    }

    /** The protocol version a device reports: its first byte, 0 when there is none. */
    public static int parseVersion(byte[] data) {
        return data == null || data.length == 0 ? 0 : data[0] & 0xff;
    }

    /** The handshake data as hex (the device's Wi-Fi bssid), or null. */
    public static String parseHandShakeData(byte[] data) {
        return data == null ? null : StringUtil.bytesToHex(data);
    }

    private void reportDevices(final MatchCallback callback) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(RESULT_DEVICES, new ArrayList<HardwareMatchingItem>());
            }
        });
    }

    private void fail(final ResultCallback callback, final int cmdId) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(ERROR_NO_DEVICE, 0, cmdId, null);
            }
        });
    }
}
