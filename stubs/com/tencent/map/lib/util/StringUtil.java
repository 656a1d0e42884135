// Stand-in for com.tencent.map.lib.util.StringUtil (the maker's map engine library): string helpers.
package com.tencent.map.lib.util;

public class StringUtil {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
