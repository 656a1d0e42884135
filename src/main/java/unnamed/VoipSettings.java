package unnamed;

/**
 * Call settings, as the voip service names them; the work is VoipSettingHelper's.
 */
public final class VoipSettings {

    private VoipSettings() {
    }

    public static void adapterRefreshVoipSetting() {
        VoipSettingHelper.adapterRefreshVoipSetting();
    }
}
