package unnamed;

import android.media.AudioManager;

/**
 * Voice settings of the calls: the audio stream a call plays on, the refresh of the device's
 * adapter settings, and numbered setting reports.
 */
public final class VoipSettingHelper {

    private static final String TAG = "VoipSettingHelper";

    private VoipSettingHelper() {
    }

    /** The stream a call plays on: media through the speaker, the call stream through the earpiece. */
    public static int getStreamType(boolean speakerOn) {
        return speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    /**
     * Refreshes the call settings from the device's adapter config. That config comes from the
     * server, which serves none here, so the refresh only logs that it was asked for.
     */
    public static void adapterRefreshVoipSetting() {
        Logger.d(TAG, "adapterRefreshVoipSetting");
    }

    public static void report(int id, int value) {
        StatReporter.report(id, String.valueOf(value), 1);
    }
}
