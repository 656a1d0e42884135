package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Volume keys for the audio that the app plays (voice messages, calls): one step up or down on a
 * stream, with the system volume panel shown.
 */
public class VoipAudioManager {

    private static final VoipAudioManager INSTANCE = new VoipAudioManager();

    public static VoipAudioManager getInstance() {
        return INSTANCE;
    }

    public void volumUp(int streamType) {
        adjust(streamType, AudioManager.ADJUST_RAISE);
    }

    public void volumDown(int streamType) {
        adjust(streamType, AudioManager.ADJUST_LOWER);
    }

    private void adjust(int streamType, int direction) {
        Context context = ResourceUtil.getAppContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        try {
            am.adjustStreamVolume(streamType, direction, AudioManager.FLAG_SHOW_UI);
        } catch (RuntimeException e) {
            Logger.w("VoipAudioManager", "adjust", streamType, e);
        }
    }
}
