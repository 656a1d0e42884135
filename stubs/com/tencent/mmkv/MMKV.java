// Stand-in for com.tencent.mmkv.MMKV (the maker's MMKV key-value storage library):
// a key-value store, kept in memory, one per mode.
package com.tencent.mmkv;

import java.util.concurrent.ConcurrentHashMap;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final ConcurrentHashMap<Integer, MMKV> sStores = new ConcurrentHashMap<>();

    private final ConcurrentHashMap<String, Object> mValues = new ConcurrentHashMap<>();

    /** The default store of the mode; the crypt key is not used. */
    public static MMKV s(int mode, String cryptKey) {
        MMKV store = sStores.get(mode);
        if (store == null) {
            MMKV created = new MMKV();
            store = sStores.putIfAbsent(mode, created);
            if (store == null) {
                store = created;
            }
        }
        return store;
    }

    public boolean encode(String key, int value) {
        mValues.put(key, value);
        return true;
    }

    /** The int stored under the key; 0 when none is. */
    public int decodeInt(String key) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }
}
