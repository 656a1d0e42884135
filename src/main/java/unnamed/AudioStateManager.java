package unnamed;

import android.content.Context;
import android.media.AudioManager;

/** The audio routing the app set up; reset puts the device back to its normal audio mode. */
public final class AudioStateManager {

    private static final AudioStateManager INSTANCE = new AudioStateManager();

    private AudioStateManager() {
    }

    public static AudioStateManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        Context context = ResourceUtil.getAppContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.getMode() != AudioManager.MODE_NORMAL) {
            am.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
