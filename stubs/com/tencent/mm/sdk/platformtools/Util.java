// Stand-in for com.tencent.mm.sdk.platformtools.Util (the maker's WeChat platform SDK).
package com.tencent.mm.sdk.platformtools;

public class Util {
    public static boolean isNullOrNil(String s) {
        return s == null || s.length() == 0;
    }

    /** The current time in seconds. */
    public static long nowSecond() {
        return System.currentTimeMillis() / 1000L;
    }
}
