package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Reads key/value pairs that a page writes to its console as PREFIX{"key":"value",...}.
 */
public class KvParser {

    public interface KvPutCallback {
        /** Stores one pair; true when it was taken. */
        boolean onPut(String key, String value);
    }

    /** Hands each pair after prefix to callback; returns how many were taken. */
    public static int parse(String message, String prefix, KvPutCallback callback) {
        if (message == null || prefix == null || callback == null || !message.startsWith(prefix)) {
            return 0;
        }
        JSONObject pairs;
        try {
            pairs = JSON.parseObject(message.substring(prefix.length()));
        } catch (RuntimeException e) {
            Logger.w("KvParser", "parse", e);
            return 0;
        }
        if (pairs == null) {
            return 0;
        }
        int taken = 0;
        for (Map.Entry<String, Object> e : pairs.entrySet()) {
            Object v = e.getValue();
            if (callback.onPut(e.getKey(), v == null ? null : String.valueOf(v))) {
                taken++;
            }
        }
        return taken;
    }
}
