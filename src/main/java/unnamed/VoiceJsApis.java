/*
 * Groups the page call handlers for recording and playing voice. StartRecord owns the recorder,
 * and StopRecord holds that instance to end it. PlayVoice owns the player, and PauseVoice and
 * StopVoice hold that instance. Recordings are saved as AMR files in the cache directory and
 * entered in a static map from a generated localId to the file path, which playVoice resolves
 * through pathOf.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The page calls about voice: startRecord and stopRecord record from the microphone into the app's
 * cache (the answer to stopRecord has the recording's "localId"); playVoice, pauseVoice and
 * stopVoice play a recording by its localId.
 */
public final class VoiceJsApis {

    private static final String TAG = "VoiceJsApis";
    private static final String LOCAL_ID_PREFIX = "wxlocalresource://voice";
    /**
     * Shared by every StartRecord, so localIds stay distinct within the process: the first
     * successful stop gets the prefix followed by 1, the next by 2.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /** Recordings made here, by localId. */
    private static final Map<String, String> PATHS = new ConcurrentHashMap<>();

    private VoiceJsApis() {
    }

    /** The file of a recording, or the localId itself when it is not one made here. */
    public static String pathOf(String localId) {
        String path = localId == null ? null : PATHS.get(localId);
        // Any other string passes through unchanged, so playVoice can also be given a file path or
        // URL directly.
        return path != null ? path : localId;
    }

    private static Context contextOf(JSCallback host) {
        // Falls back to the application context when there is no host view, so a cache directory
        // is still found.
        return host != null && host.getHostView() != null ? host.getHostView().getContext() : ResourceUtil.getAppContext();
    }

    private static Map<String, Object> fail(String name) {
        Map<String, Object> result = new HashMap<>();
        result.put("errMsg", name + ":fail");
        return result;
    }

    /** Hears a recording begin and end. */
    public interface RecordListener {
        void onBegin();

        void onEnd();
    }

    /** Page call startRecord. */
    public static class StartRecord extends JsApiHandler {
        private final RecordListener listener;
        private MediaRecorder recorder;
        private File file;

        public StartRecord(FilePreviewer bridge, RecordListener listener) {
            super(bridge, "startRecord");
            this.listener = listener;
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            // Ends any recording still running first; its file is entered in the map, but its
            // localId is not returned to the page.
            stop();
            Context context = contextOf(host);
            file = new File(context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
            MediaRecorder r = new MediaRecorder();
            try {
                // The MediaRecorder calls must run in this order: source, format, encoder, output
                // file, prepare, start. A failure at any step releases the recorder and answers
                // fail.
                r.setAudioSource(MediaRecorder.AudioSource.MIC);
                r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                r.setOutputFile(file.getAbsolutePath());
                r.prepare();
                r.start();
            } catch (IOException | RuntimeException e) {
                Logger.w(TAG, "startRecord", e);
                r.release();
                file = null;
                return fail(name);
            }
            // The recorder is kept only once it has started, so stop sees null after a failed
            // start.
            recorder = r;
            if (listener != null) {
                listener.onBegin();
            }
            return RESULT_OK;
        }

        /** Ends the recording; the localId of the file, or null when none was running. */
        String stop() {
            if (recorder == null) {
                return null;
            }
            String localId = null;
            try {
                // MediaRecorder.stop throws when nothing valid was recorded, such as a stop right
                // after start. Then no localId is issued, but the recorder is still released and
                // onEnd still runs.
                recorder.stop();
                localId = LOCAL_ID_PREFIX + NEXT_ID.getAndIncrement();
                PATHS.put(localId, file.getAbsolutePath());
            } catch (RuntimeException e) {
                Logger.w(TAG, "stopRecord", e);
            }
            recorder.release();
            recorder = null;
            if (listener != null) {
                listener.onEnd();
            }
            return localId;
        }
    }

    /** Page call stopRecord: ends the recording of start. */
    public static class StopRecord extends JsApiHandler {
        private final StartRecord start;

        public StopRecord(FilePreviewer bridge, StartRecord start) {
            super(bridge, "stopRecord");
            this.start = start;
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            // Null from stop means no recording was running or it gave no valid file; both answer
            // fail.
            String localId = start.stop();
            if (localId == null) {
                return fail(name);
            }
            Map<String, Object> result = new HashMap<>(RESULT_OK);
            result.put("localId", localId);
            return result;
        }
    }

    /** Page call playVoice: plays the recording args "localId" (goes on after a pause). */
    public static class PlayVoice extends JsApiHandler {
        private MediaPlayer player;
        private String playing;

        public PlayVoice(FilePreviewer bridge) {
            super(bridge, "playVoice");
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            // A missing localId becomes the empty string, so the equals check below needs no null
            // check.
            String localId = args.getString("localId", "");
            // The same localId with a live player resumes that player; a different localId
            // releases the old player and prepares a new one.
            if (player != null && localId.equals(playing)) {
                player.start();
                return RESULT_OK;
            }
            stop();
            MediaPlayer p = new MediaPlayer();
            try {
                p.setDataSource(pathOf(localId));
                p.prepare();
                p.start();
            } catch (IOException | RuntimeException e) {
                Logger.w(TAG, "playVoice", e);
                p.release();
                return fail(name);
            }
            player = p;
            playing = localId;
            return RESULT_OK;
        }

        void pause() {
            // Pauses only while playing and otherwise does nothing; pauseVoice answers ok either
            // way.
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        void stop() {
            if (player != null) {
                // Release frees the player so it cannot be resumed; the next playVoice prepares a
                // new one, even for the same localId.
                player.release();
                player = null;
                playing = null;
            }
        }
    }

    /** Page call pauseVoice. */
    public static class PauseVoice extends JsApiHandler {
        private final PlayVoice play;

        public PauseVoice(FilePreviewer bridge, PlayVoice play) {
            super(bridge, "pauseVoice");
            this.play = play;
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            play.pause();
            return RESULT_OK;
        }
    }

    /** Page call stopVoice. */
    public static class StopVoice extends JsApiHandler {
        private final PlayVoice play;

        public StopVoice(FilePreviewer bridge, PlayVoice play) {
            super(bridge, "stopVoice");
            this.play = play;
        }

        @Override
        public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
            play.stop();
            return RESULT_OK;
        }
    }
}
