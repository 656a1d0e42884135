package unnamed;

import com.tencent.wework.common.utils.DebugHelperProxy;

/**
 * The debug state of the program: debug mode is entered by a series of taps (a session), and is
 * kept in the preferences.
 */
public class DebugHelperProxyImpl implements DebugHelperProxy.DebugHelper {

    private static final String KEY_DEBUG_MODE = "key_debug_mode";

    @Override
    public void setDebugMode(boolean debugMode) {
        ConfigFactory.getInstance().getPreferences().setBoolean(KEY_DEBUG_MODE, debugMode);
    }

    @Override
    public boolean isDebugMode() {
        return ConfigFactory.getInstance().getPreferences().getBoolean(KEY_DEBUG_MODE, false);
    }

    @Override
    public boolean isOpenApiMode() {
        return DebugHelperProxy.DebugFlag.specialEnterpriseType == DebugHelperProxy.DebugFlag.SpecialEnterpriseType.OpenApiMode.ordinal();
    }

    @Override
    public void resetDebugState() {
        setDebugMode(false);
        DebugHelperProxy.DebugFlag.specialEnterpriseType = DebugHelperProxy.DebugFlag.SpecialEnterpriseType.Default.ordinal();
    }

    /** A session that turns debug mode on once it reaches maxSteps taps; the callback hears 0 then. */
    @Override
    public DebugHelperProxy.DebugSession createSession(final int maxSteps, final DebugHelperProxy.SwitchCallback callback) {
        return new DebugHelperProxy.DebugSession() {
            @Override
            public void onProgress(int progress) {
                if (progress >= maxSteps) {
                    setDebugMode(true);
                    if (callback != null) {
                        callback.onResult(0);
                    }
                }
            }
        };
    }

    @Override
    public Boolean getSavedFlag() {
        KeyValueStore store = ConfigFactory.getInstance().getPreferences();
        return store.contains(KEY_DEBUG_MODE) ? store.getBoolean(KEY_DEBUG_MODE) : null;
    }
}
