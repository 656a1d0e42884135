/*
 * Pauses other apps' music by requesting transient audio focus on the music stream, and lets it
 * resume by abandoning that focus. Both calls use the one shared listener, and each does nothing
 * when no app context is available.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Quiets other apps' music while the app records: pausing takes the transient audio focus, and
 * resuming gives it back.
 */
public final class MusicController {

    /**
     * The same listener instance must be passed to request and abandon for the focus to be
     * released; it only logs focus changes.
     */
    private static final AudioManager.OnAudioFocusChangeListener LISTENER = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.d("MusicController", "onAudioFocusChange", focusChange);
        }
    };

    private MusicController() {
    }

    private static AudioManager audioManager() {
        Context context = ResourceUtil.getAppContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static void pauseMusic() {
        AudioManager am = audioManager();
        if (am != null) {
            am.requestAudioFocus(LISTENER, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    public static void resumeMusic() {
        AudioManager am = audioManager();
        if (am != null) {
            am.abandonAudioFocus(LISTENER);
        }
    }
}
