package unnamed;

import android.content.Context;

import com.tencent.tcd.jni.JCallCppMgr;

/** Starts the native casting engine and tells its version. */
public final class SdkHelper {

    private SdkHelper() {
    }

    public static void init(Context context) {
        JCallCppMgr.init(context.getApplicationContext());
    }

    /** The engine's version, as the engine answers "getSDKVersion"; null when it cannot be read. */
    public static String getVersion() {
        try {
            Object version = JniBridge.invoke("getSDKVersion").get();
            return version == null ? null : version.toString();
        } catch (java.io.IOException e) {
            Logger.w("SdkHelper", "getVersion", e);
            return null;
        }
    }
}
