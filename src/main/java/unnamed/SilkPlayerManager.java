/*
 * Plays one sound at a time. Each startPlay overload builds a MediaPlayer from a raw resource or a
 * file path and hands it to start. start stops the previous player, sets the stream, hooks
 * completion and error, prepares synchronously, plays, and only then records the player as
 * current. finish releases a player but clears the shared state only if that player is still
 * current, so a late event from an old player cannot reset a newer one. All state is guarded by
 * the instance lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tencent.wework.audio.AudioConfig;

/**
 * The one player of voice files and voice resources, over the platform's MediaPlayer: the
 * speaker plays on the media stream, the earpiece on the call stream. Formats the platform does
 * not decode (silk, speex) end in onError.
 */
public class SilkPlayerManager {

    private static final String TAG = "SilkPlayerManager";
    private static final SilkPlayerManager sInstance = new SilkPlayerManager();

    private MediaPlayer player;
    private SilkPlayCallback callback;
    private boolean started;
    private boolean paused;
    /**
     * The media stream is the value reported before anything has played.
     */
    private int streamType = AudioManager.STREAM_MUSIC;

    public static SilkPlayerManager getInstance() {
        return sInstance;
    }

    public synchronized int getStreamType() {
        return streamType;
    }

    public synchronized boolean hasStarted() {
        return started;
    }

    public synchronized boolean isPause() {
        return paused;
    }

    public synchronized boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public synchronized void pausePlay() {
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public synchronized void resumePlay() {
        if (player != null && paused) {
            player.start();
            paused = false;
        }
    }

    /**
     * On failure this overload returns false without calling the listener, whereas the file
     * overload also calls onError.
     */
    public boolean startPlay(int resId, boolean speakerOn, SilkPlayCallback listener, AudioConfig.VoiceCommonDef def) {
        Context context = ResourceUtil.appContext;
        if (context == null) {
            return false;
        }
        MediaPlayer mp = null;
        try {
            AssetFileDescriptor fd = context.getResources().openRawResourceFd(resId);
            if (fd == null) {
                return false;
            }
            mp = new MediaPlayer();
            mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The descriptor can be closed once setDataSource has taken it.
            fd.close();
            return start(mp, speakerOn, listener);
        } catch (Exception e) {
            Logger.w(TAG, "startPlay res", resId, e);
            // The half-built player is released through finish. It never became current, so the
            // shared state is untouched.
            if (mp != null) {
                finish(mp);
            }
            return false;
        }
    }

    public boolean startPlay(String filePath, boolean speakerOn, SilkPlayCallback listener) {
        return startPlay(filePath, speakerOn, listener, AudioConfig.VoiceCommonDef.TYPE_FILE_UNKNOW);
    }

    public boolean startPlay(String filePath, boolean speakerOn, SilkPlayCallback listener, AudioConfig.VoiceCommonDef def) {
        MediaPlayer mp = null;
        try {
            mp = new MediaPlayer();
            mp.setDataSource(filePath);
            return start(mp, speakerOn, listener);
        } catch (Exception e) {
            Logger.w(TAG, "startPlay file", filePath, def, e);
            if (mp != null) {
                finish(mp);
            }
            if (listener != null) {
                listener.onError();
            }
            return false;
        }
    }

    private synchronized boolean start(final MediaPlayer mp, boolean speakerOn, final SilkPlayCallback listener)
            throws java.io.IOException {
        stopPlay(true, false);
        // speakerOn false routes audio to STREAM_VOICE_CALL, which is the earpiece.
        streamType = speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
        mp.setAudioStreamType(streamType);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                finish(m);
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                finish(m);
                if (listener != null) {
                    listener.onError();
                }
                // Returning true marks the error as handled, so MediaPlayer does not also fire
                // onCompletion and finish is not run twice.
                return true;
            }
        });
        // prepare blocks until the source is ready. If it throws, the caller's catch releases mp,
        // and the old player is already gone because stopPlay ran first.
        mp.prepare();
        mp.start();
        player = mp;
        callback = listener;
        started = true;
        paused = false;
        if (listener != null) {
            listener.onStart();
        }
        return true;
    }

    private synchronized void finish(MediaPlayer m) {
        // A player that is no longer current is still released, but it leaves the current player's
        // flags alone.
        if (player == m) {
            player = null;
            started = false;
            paused = false;
        }
        m.release();
    }

    /** Stops playing; release frees the player, notify tells the callback. */
    public synchronized void stopPlay(boolean release, boolean notify) {
        MediaPlayer mp = player;
        SilkPlayCallback cb = callback;
        if (mp != null) {
            try {
                mp.stop();
            } catch (IllegalStateException ignored) {
            }
            if (release) {
                mp.release();
                player = null;
            }
        }
        started = false;
        paused = false;
        // The callback is read before anything changes and is not cleared, so later stopPlay calls
        // can notify it again.
        if (notify && cb != null) {
            cb.onStop();
        }
    }
}
