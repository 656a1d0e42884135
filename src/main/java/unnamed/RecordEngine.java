/*
 * Runs at most one MediaRecorder at a time behind a shared instance, with every method taking its
 * lock. startRecord stops any running recording, then records AMR-NB from the microphone to the
 * given file. It reports onStart, onError, onStop or onCompletion to the listener. Any mode other
 * than AMR fails at once with onError. isRecording is true only while a recorder that started
 * successfully is held.
 */
package unnamed;

import android.media.MediaRecorder;

import com.tencent.wework.audio.AudioConfig;

import java.io.File;

/**
 * Records voice to a file over the platform's MediaRecorder, in AMR. Speex and raw PCM need the
 * voice codec of the call engine, which is not here: such a recording ends in onError.
 */
public class RecordEngine {

    private static final String TAG = "RecordEngine";
    private static final RecordEngine sInstance = new RecordEngine();

    private MediaRecorder recorder;
    private VoiceRecordListener listener;

    public static RecordEngine getInstance() {
        return sInstance;
    }

    public synchronized boolean isRecording() {
        return recorder != null;
    }

    /** Records to path; maxMillis 0 records until stopRecord. */
    public synchronized void startRecord(String path, VoiceRecordListener listener, AudioConfig.RECMODE mode, int maxMillis) {
        // Stopping first means the previous listener hears onStop before the new listener replaces
        // it.
        stopRecord();
        this.listener = listener;
        if (mode != AudioConfig.RECMODE.AMR) {
            Logger.w(TAG, "startRecord: no encoder for", mode);
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        // If the folder cannot be made, this is only logged and the start goes on; any failure
        // that follows is caught below.
        File parent = new File(path).getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Logger.w(TAG, "startRecord: cannot make", parent.getPath());
        }
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            r.setOutputFile(path);
            // With a limit, reaching it stops the recording and then sends onCompletion. The
            // listener is read before stopRecord clears it, so the same listener hears onStop
            // first and onCompletion second.
            if (maxMillis > 0) {
                r.setMaxDuration(maxMillis);
                r.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            VoiceRecordListener l = RecordEngine.this.listener;
                            stopRecord();
                            if (l != null) {
                                l.onCompletion();
                            }
                        }
                    }
                });
            }
            r.prepare();
            r.start();
        } catch (Exception e) {
            Logger.w(TAG, "startRecord", e);
            r.release();
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        recorder = r;
        if (listener != null) {
            listener.onStart(1);
        }
    }

    public synchronized void stopRecord() {
        MediaRecorder r = recorder;
        VoiceRecordListener l = listener;
        // The fields are cleared before stop so that a failing stop still leaves the engine idle.
        recorder = null;
        listener = null;
        if (r == null) {
            return;
        }
        // MediaRecorder.stop throws when nothing valid was recorded. This is logged, and the
        // recorder is still released and onStop is still sent.
        try {
            r.stop();
        } catch (RuntimeException e) {
            Logger.w(TAG, "stopRecord", e);
        }
        r.release();
        if (l != null) {
            l.onStop();
        }
    }
}
