package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/**
 * A small persistent key/value store (shared preferences, objects kept as JSON), and the page
 * call wwapp.storageGetItem that reads what a page stored under PAGE_PREFIX.
 */
public class KvStore extends JsApiHandler {

    private static final String PREFS = "kv_store";
    /** Prefix of the values that pages store through their console. */
    public static final String PAGE_PREFIX = "FROM_CONSOL_";

    private static KvStore sDefault;

    public KvStore(JSCallback host) {
        super(host, "wwapp.storageGetItem");
    }

    public static synchronized KvStore getDefault() {
        if (sDefault == null) {
            sDefault = new KvStore(null);
        }
        return sDefault;
    }

    static SharedPreferences prefs() {
        return ResourceUtil.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores value under prefix + key; a null value removes it. */
    public static void put(String prefix, String key, String value) {
        String k = (prefix == null ? "" : prefix) + key;
        if (value == null) {
            prefs().edit().remove(k).apply();
        } else {
            prefs().edit().putString(k, value).apply();
        }
    }

    public static String get(String prefix, String key) {
        return prefs().getString((prefix == null ? "" : prefix) + key, null);
    }

    public static boolean contains(String prefix, String key) {
        return prefs().contains((prefix == null ? "" : prefix) + key);
    }

    /** Removes every value whose key starts with prefix. */
    public static void clear(String prefix) {
        SharedPreferences p = prefs();
        SharedPreferences.Editor editor = p.edit();
        for (String k : p.getAll().keySet()) {
            if (prefix == null || k.startsWith(prefix)) {
                editor.remove(k);
            }
        }
        editor.apply();
    }

    /** Stores value as JSON; null removes the key. */
    public void put(String key, Object value) {
        put(null, key, value == null ? null : JSON.toJSONString(value));
    }

    /** The value stored by put(key, value), or null. */
    public <T> T getObject(String key, Class<T> type) {
        String json = get(null, key);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            Logger.w("KvStore", "getObject", key, e);
            return null;
        }
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        Map<String, Object> result = new HashMap<>(RESULT_OK);
        result.put("value", get(PAGE_PREFIX, args.getString("key")));
        return result;
    }
}
