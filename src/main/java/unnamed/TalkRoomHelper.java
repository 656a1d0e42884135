package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Work done after leaving a call room: the audio mode goes back to normal.
 */
public final class TalkRoomHelper {

    private TalkRoomHelper() {
    }

    public static void afterExitRoom() {
        Context context = ResourceUtil.appContext;
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
