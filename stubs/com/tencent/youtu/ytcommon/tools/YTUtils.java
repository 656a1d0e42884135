// Stand-in for com.tencent.youtu.ytcommon.tools.YTUtils (Tencent Youtu face-liveness SDK, outside SDK, not served by a registry): loads the SDK's native libraries.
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
