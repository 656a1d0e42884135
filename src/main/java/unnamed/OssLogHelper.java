package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * Reports a binary statistics record (a serialized message) under its log id. As with SS, the
 * record is counted and logged here; nothing is sent to a server.
 */
public final class OssLogHelper {

    private OssLogHelper() {
    }

    public static void send(int logId, byte[] record) {
        int size = record == null ? 0 : record.length;
        SS.record(logId, "osslog", 1);
        Logger.i("OssLogHelper", "send", logId, size);
    }
}
