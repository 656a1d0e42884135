// Stand-in for com.tencent.mm.app.DebugConfig (the maker's WeChat mini-program SDK):
// the runtime's debug switches, kept by key.
package com.tencent.mm.app;

import java.util.concurrent.ConcurrentHashMap;

public class DebugConfig {
    private static final ConcurrentHashMap<String, Boolean> sFlags = new ConcurrentHashMap<>();

    public static void set(String key, boolean value) {
        sFlags.put(key, value);
    }

    public static boolean get(String key) {
        Boolean value = sFlags.get(key);
        return value != null && value;
    }
}
