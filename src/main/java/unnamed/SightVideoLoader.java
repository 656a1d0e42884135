package unnamed;

import com.tencent.wework.hotload.so.HotLoadSoLibUtil;

/** Loads the native library that plays short (sight) videos, once. */
public class SightVideoLoader {

    private static final String LIB_NAME = "sightvideo";

    private static boolean loaded;

    public static synchronized boolean isLoadedSo() {
        return loaded;
    }

    /** Loads the library unless it is loaded; whether it is loaded now. */
    public static synchronized boolean initSoLib() {
        if (!loaded) {
            try {
                HotLoadSoLibUtil.loadLibrary(LIB_NAME);
                loaded = true;
            } catch (Throwable e) {
                Logger.w("SightVideoLoader", "initSoLib", e);
            }
        }
        return loaded;
    }
}
