// Stand-in for com.tencent.tencentmap.streetviewsdk.StringUtil3 (the maker's street view SDK): string helpers.
package com.tencent.tencentmap.streetviewsdk;

public class StringUtil3 {
    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
