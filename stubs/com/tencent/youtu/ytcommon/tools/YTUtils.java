// Stand-in for com.tencent.youtu.ytcommon.tools.YTUtils (the maker's Youtu face-liveness SDK): loads the SDK's native libraries.
package com.tencent.youtu.ytcommon.tools;

public class YTUtils {
    /** Loads lib<name>.so; false when it isn't there. */
    public static boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            YTLogger.i("YTUtils", "no native library " + name);
            return false;
        }
    }
}
