// Stand-in for com.tencent.avlab.sdk.Xcast (the maker's xcast audio/video SDK):
// the engine's properties. No native engine is here: it knows no capture device, and it keeps
// what is set.
package com.tencent.avlab.sdk;

import java.util.concurrent.ConcurrentHashMap;

public class Xcast {
    private static final ConcurrentHashMap<String, XcastVariant> sProperties = new ConcurrentHashMap<>();
    private static volatile String sErrMsg = "";

    /** The property's value; an empty value for a property that has none. */
    public static XcastVariant getProperty(String key) {
        XcastVariant value = sProperties.get(key);
        return value != null ? value : new XcastVariant();
    }

    /** Sets the property; 0 on success. */
    public static int setProperty(String key, XcastVariant value) {
        if (key == null || value == null) {
            sErrMsg = "invalid property";
            return -1;
        }
        sProperties.put(key, value);
        sErrMsg = "";
        return 0;
    }

    /** The error of the last call that failed. */
    public static String errMsg() {
        return sErrMsg;
    }
}
