/*
 * Asks the native file backup service for its usage through one shared instance and reports used,
 * free and total space to a listener on the UI thread. queryCapacity calls FetchUsage, parses the
 * protobuf answer in its callback, and passes the figures to deliver. deliver posts them to the
 * main thread and works out the free space.
 */
package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.WxFileBackupService;
import com.tencent.wework.foundation.model.pb.WxfilebackupCgi;

/**
 * Used and total space of the WeChat file backup, asked of the native backup service. The
 * listener hears on the main thread: result 0 and the sizes, or the error code and zeros.
 */
public final class CapacityManager {
    private static final String TAG = "CapacityManager";
    private static final CapacityManager INSTANCE = new CapacityManager();

    public interface CapacityListener {
        void onResult(int result, long usedCapacity, long freeCapacity, long totalCapacity);
    }

    private CapacityManager() {
    }

    public static CapacityManager getInstance() {
        return INSTANCE;
    }

    public void queryCapacity(final CapacityListener listener) {
        WxFileBackupService service = WxFileBackupService.getService();
        // With no service there is nothing to ask, so the listener hears -1 and zero sizes
        // straight away, still posted to the UI thread.
        if (service == null) {
            deliver(listener, -1, 0L, 0L);
            return;
        }
        service.FetchUsage(new ICommonCallback() {
            @Override
            public void call(int errorCode, long nFlag, long reserved, byte[] pbData) {
                long used = 0L;
                long total = 0L;
                int result = errorCode;
                // A nonzero code, or a success with no data, leaves both sizes at zero; only a
                // successful answer with bytes is parsed.
                if (result == 0 && pbData != null) {
                    try {
                        WxfilebackupCgi.WxDocCorpUsage usage = WxfilebackupCgi.WxDocCorpUsage.parseFrom(pbData);
                        used = usage.used;
                        total = usage.total;
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.error(TAG, "queryCapacity", e);
                        // parseFrom throws before either size is set, so a corrupt answer reports
                        // -1 with zero sizes.
                        result = -1;
                    }
                }
                deliver(listener, result, used, total);
            }
        });
    }

    private static void deliver(final CapacityListener listener, final int result, final long used, final long total) {
        if (listener == null) {
            return;
        }
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Free space is total minus used, held at zero or more: used 120 and total 100
                // give free 0, not -20.
                listener.onResult(result, used, Math.max(total - used, 0L), total);
            }
        });
    }
}
