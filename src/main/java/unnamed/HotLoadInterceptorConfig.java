package unnamed;

import com.tencent.wework.hotload.so.IHotLoadSoLibManager;

/**
 * Global setup of the native-library loading: outside release builds the mode saved on the debug
 * screen comes back at start (release builds always start in the system mode).
 */
public final class HotLoadInterceptorConfig {

    private HotLoadInterceptorConfig() {
    }

    public static void init() {
        if (AppConfig.isReleaseBuild()) {
            return;
        }
        IHotLoadSoLibManager.Type[] types = IHotLoadSoLibManager.Type.values();
        int saved = AppConfig.settings.getSoLibLoadType();
        if (saved >= 0 && saved < types.length) {
            IHotLoadSoLibManager.HotLoadSoLibManagerHolder.setType(types[saved]);
        }
    }
}
