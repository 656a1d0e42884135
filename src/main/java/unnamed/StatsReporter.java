package unnamed;

import android.util.Base64;

import com.tencent.wework.statistics.SS;

/** Reports of the doc, tips and customer service pages, sent through SS. */
public class StatsReporter {

    /** A key and value under the log id (corpId 0: the current corp). */
    public static void report(int id, String key, String value, long corpId) {
        SS.reportEventWithValue(id, key, value, corpId);
    }

    /** A log record given as protobuf bytes. */
    public static void report(int id, byte[] data) {
        reportOss(id, data);
    }

    public static void reportOss(int id, byte[] data) {
        String value = data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
        SS.reportEventWithValue(id, "oss", value, 0L);
    }
}
