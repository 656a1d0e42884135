package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short raw sounds (a new message, a red envelope) through a SoundPool; the sounds are
 * loaded first, by raw resource id, and then played by the same id.
 */
public class SoundPlayer {
    private static final String TAG = "SoundPlayer";

    private final Context context;
    private SoundPool soundPool;
    /** raw resource id -> sound id in the pool */
    private final SparseIntArray soundIds = new SparseIntArray();

    public SoundPlayer(Context context) {
        this.context = context;
    }

    public void load(int[] rawIds) {
        if (rawIds == null || context == null) {
            return;
        }
        if (soundPool == null) {
            soundPool = new SoundPool(Math.max(1, rawIds.length), AudioManager.STREAM_MUSIC, 0);
        }
        for (int rawId : rawIds) {
            if (soundIds.indexOfKey(rawId) >= 0) {
                continue;
            }
            try {
                soundIds.put(rawId, soundPool.load(context, rawId, 1));
            } catch (Exception e) {
                Logger.w(TAG, "load", rawId, e);
            }
        }
    }

    public void preload(int[] rawIds) {
        load(rawIds);
    }

    /**
     * Plays a sound loaded before; a sound not loaded is loaded now and plays from the next call.
     */
    public void play(int rawId) {
        if (soundPool == null || soundIds.indexOfKey(rawId) < 0) {
            load(new int[]{rawId});
            return;
        }
        soundPool.play(soundIds.get(rawId), 1f, 1f, 1, 0, 1f);
    }

    public void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundIds.clear();
    }
}
