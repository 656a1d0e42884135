/*
 * Singleton that names and locates voice files, hands recording to RecordEngine, and plays voice
 * items over one MediaPlayer at a time. startPlay and startPlays first stop whatever plays and
 * clear the queue, then store the speaker choice and listener; play opens an item, and on
 * completion end hands back the next queued item to play, while an error drops the rest of the
 * queue. The fields player, playing, queue, playListener and speakerOn are shared and written
 * under the instance lock, while listener calls and MediaPlayer release run outside it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.tencent.wework.audio.AudioConfig;
import com.tencent.wework.common.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice messages: their file names and cache folder, recording them (through RecordEngine), and
 * playing them one after another over the platform's MediaPlayer, on the speaker or the earpiece.
 * The near-ear hint shows until it is closed.
 */
public class VoiceMsgManager {

    private static final String TAG = "VoiceMsgManager";
    /** Recordings shorter than this (ms) are not sent. */
    private static final long MIN_RECORD_MILLIS = 1000L;

    /**
     * getVoiceMsgFilePath appends a file name straight onto this path and adds no separator.
     */
    public static final String voiceMsgCacheRootPath = FileUtil.getCachePath("voicemsg");

    private static final VoiceMsgManager sInstance = new VoiceMsgManager();

    /**
     * True plays on STREAM_MUSIC, false on STREAM_VOICE_CALL; each startPlay or startPlays
     * overwrites it.
     */
    private boolean speakerOn = true;
    /**
     * Starts true; only setVoiceWordingClose changes it, to false, and nothing here sets it back.
     */
    private boolean canShowNearWording = true;
    /**
     * player and playing are set together after a successful start and cleared together;
     * isVoiceMsgPlaying tests playing.
     */
    private MediaPlayer player;
    private VoiceMsgItem playing;
    /**
     * Items left to play after the current one, taken from the front.
     */
    private final List<VoiceMsgItem> queue = new ArrayList<>();
    private VoicePlayListener playListener;

    public static VoiceMsgManager getInstance() {
        return sInstance;
    }

    /**
     * Two calls in the same millisecond give the same name.
     */
    public static String createVoiceMsgName() {
        return "voice_" + System.currentTimeMillis() + ".amr";
    }

    public static String createSpxMsgName() {
        return "voice_" + System.currentTimeMillis() + ".spx";
    }

    public static String getVoiceMsgFilePath(String filename) {
        return voiceMsgCacheRootPath + filename;
    }

    /**
     * Example: 999 ms is rejected, 1000 ms is accepted.
     */
    public static boolean isVoiceRecordValid(long voiceLen) {
        return voiceLen >= MIN_RECORD_MILLIS;
    }

    public synchronized boolean isSpeakerOn() {
        return speakerOn;
    }

    public synchronized void setSpeakerOn(boolean on) {
        this.speakerOn = on;
    }

    public synchronized boolean isCanShowNearWording() {
        return canShowNearWording;
    }

    public synchronized void setVoiceWordingClose() {
        canShowNearWording = false;
    }

    /** True when the media volume is off. */
    public boolean isNoVolume() {
        // A missing context or audio service gives false.
        Context context = ResourceUtil.appContext;
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am != null && am.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
    }

    public synchronized boolean isVoiceMsgPlaying() {
        return playing != null;
    }

    /**
     * For a VoicePlayInfo, senderId and serverId hold the conversation and message local ids, so
     * callers match on those.
     */
    public synchronized boolean isVoiceMsgPlaying(long senderId, long msgId, int msgLocalId) {
        return playing != null && playing.senderId == senderId && playing.serverId == msgId;
    }

    // ---- recording ----

    public void startRecord(String filePath, AudioConfig.RECMODE mode, VoiceRecordListener listener) {
        RecordEngine.getInstance().startRecord(filePath, listener, mode, 0);
    }

    /** Same as startRecord: the voiceprint check records the same way. */
    public void startRecordByVoiceprintAuth(String filePath, AudioConfig.RECMODE mode, VoiceRecordListener listener) {
        startRecord(filePath, mode, listener);
    }

    public boolean isStopRecordState() {
        return !RecordEngine.getInstance().isRecording();
    }

    public void stopRecord() {
        RecordEngine.getInstance().stopRecord();
    }

    // ---- playing ----

    public boolean startPlay(VoiceMsgItem item, boolean isSpeakerOn, VoicePlayListener listener) {
        synchronized (this) {
            // The monitor is reentrant, so stopPlay runs here with the lock held and the old
            // listener gets onPlayStop before being replaced.
            stopPlay();
            speakerOn = isSpeakerOn;
            playListener = listener;
        }
        return play(item);
    }

    /** Plays the items one after another. */
    public void startPlays(List<VoiceMsgItem> list, boolean isSpeakerOn, VoicePlayListener listener) {
        // A null or empty list leaves the current playback running.
        if (list == null || list.isEmpty()) {
            return;
        }
        synchronized (this) {
            stopPlay();
            speakerOn = isSpeakerOn;
            playListener = listener;
            // Example: for [a, b, c], a plays now and the queue becomes [b, c].
            queue.addAll(list.subList(1, list.size()));
        }
        play(list.get(0));
    }

    private boolean play(final VoiceMsgItem item) {
        VoicePlayListener l;
        synchronized (this) {
            // The listener is copied so its callbacks run outside the lock.
            l = playListener;
        }
        if (l != null) {
            l.onPlayPrepare();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            // The stream is fixed when the item opens, so setSpeakerOn does not move an item
            // already playing.
            mp.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            mp.setDataSource(item.localFileUri);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    // end returns a next item only after normal completion, so the chain goes on
                    // from each completion callback.
                    VoiceMsgItem next = end(m, item, false);
                    if (next != null) {
                        play(next);
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    end(m, item, true);
                    // Returning true marks the error handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            // prepare is synchronous and blocks the calling thread until the file is ready.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            // On failure player and playing stay unset, the player is released and the listener
            // gets onPlayError with -1.
            Logger.w(TAG, "play", item.localFileUri, e);
            mp.release();
            if (l != null) {
                l.onPlayError(-1, item.senderId, item.serverId, 0);
            }
            return false;
        }
        // State is published only after start succeeded.
        synchronized (this) {
            player = mp;
            playing = item;
        }
        if (l != null) {
            l.onPlayStart(0, item.senderId, item.serverId, 0);
        }
        return true;
    }

    /** The item ended; returns the next queued item, or null. */
    private VoiceMsgItem end(MediaPlayer m, VoiceMsgItem item, boolean error) {
        VoicePlayListener l;
        VoiceMsgItem next = null;
        synchronized (this) {
            l = playListener;
            // Clears state only if m is still the current player, so a late callback from an older
            // player leaves a newer one's state alone.
            if (player == m) {
                player = null;
                playing = null;
            }
            // An error or an empty queue clears the queue.
            if (!error && !queue.isEmpty()) {
                next = queue.remove(0);
            } else {
                queue.clear();
            }
        }
        m.release();
        if (l != null) {
            if (error) {
                l.onPlayError(-1, item.senderId, item.serverId, 0);
            } else {
                l.onPlayStop(0, item.senderId, item.serverId, 0);
            }
        }
        return next;
    }

    public void stopPlay() {
        MediaPlayer mp;
        VoiceMsgItem item;
        VoicePlayListener l;
        synchronized (this) {
            mp = player;
            item = playing;
            l = playListener;
            // State is swapped out under the lock, then the player is stopped and released outside
            // it.
            player = null;
            playing = null;
            queue.clear();
        }
        if (mp == null) {
            return;
        }
        try {
            // stop throws IllegalStateException in some player states; the release below follows
            // either way.
            mp.stop();
        } catch (IllegalStateException ignored) {
        }
        mp.release();
        if (l != null && item != null) {
            l.onPlayStop(0, item.senderId, item.serverId, 0);
        }
    }
}
