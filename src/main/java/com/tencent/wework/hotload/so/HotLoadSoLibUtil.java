package com.tencent.wework.hotload.so;

import unnamed.Logger;

/**
 * Loads a native library of the program in the mode the manager is set to. Only the system's own
 * loading is at hand; the other modes load the same way.
 */
public final class HotLoadSoLibUtil {

    private HotLoadSoLibUtil() {
    }

    public static void loadLibrary(String name) {
        IHotLoadSoLibManager.Type type = IHotLoadSoLibManager.HotLoadSoLibManagerHolder.getInstance().getType();
        Logger.i("HotLoadSoLibUtil", "loadLibrary", name, type);
        System.loadLibrary(name);
    }
}
