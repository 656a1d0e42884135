/** Stand-in for the voice engine's audio device (the maker's native engine): records and plays 16-bit PCM frames. */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

/**
 * Records PCM frames from the microphone and hands each to the record callback, and plays the
 * frames the play callback fills, each on a thread of its own, over the platform's AudioRecord
 * and AudioTrack.
 */
public class AudioRecorder {

    /** Hears each recorded frame. */
    public interface RecordCallback {
        void onRecordData(byte[] data, int length);
    }

    private int sampleRate = 16000;
    private int channels = 1;
    private int frameMs = 20;
    private int streamType = AudioManager.STREAM_VOICE_CALL;
    private boolean audioOn = true;
    private volatile boolean recording;
    private volatile boolean playing;
    private AudioCallback playCallback;
    private RecordCallback recordCallback;
    private Thread recordThread;
    private Thread playThread;
    private AudioTrack track;

    public AudioRecorder() {
    }

    public AudioRecorder(int sampleRate, int channels, int frameMs, boolean audioOn, int streamType) {
        init(sampleRate, channels, frameMs);
        this.audioOn = audioOn;
        this.streamType = streamType;
    }

    public void init(int sampleRate, int channels, int frameMs) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.frameMs = frameMs;
    }

    /** Bytes of one frame. */
    public int getFrameSize(boolean play) {
        return sampleRate * channels * 2 * frameMs / 1000;
    }

    public void setAudioOn(boolean on) {
        this.audioOn = on;
    }

    public int getStreamType() {
        return streamType;
    }

    public void onSpeakerChanged(boolean speakerOn) {
        streamType = speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL;
    }

    /** Milliseconds of audio written to the player and not yet played. */
    public int getPlaybackDelay() {
        AudioTrack t = track;
        if (t == null) {
            return 0;
        }
        int buffered = t.getBufferSizeInFrames();
        return sampleRate == 0 ? 0 : buffered * 1000 / sampleRate;
    }

    /** The playback delay plus one frame of recording. */
    public int getTotalDelay() {
        return getPlaybackDelay() + frameMs;
    }

    public void setPlayCallback(AudioCallback callback) {
        this.playCallback = callback;
    }

    /** Same as setPlayCallback. */
    public void setCallback(AudioCallback callback) {
        setPlayCallback(callback);
    }

    public void setRecordCallback(RecordCallback callback) {
        this.recordCallback = callback;
    }

    /** Starts playing; 1 when started, 0 when the player could not be made. */
    public int startPlay() {
        if (playing) {
            return 1;
        }
        final int channelMask = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int min = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        final int frame = getFrameSize(true);
        try {
            track = new AudioTrack(streamType, sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(min, frame * 4), AudioTrack.MODE_STREAM);
            track.play();
        } catch (Throwable t) {
            track = null;
            return 0;
        }
        playing = true;
        playThread = new Thread("AudioRecorder_play") {
            @Override
            public void run() {
                byte[] buf = new byte[frame];
                while (playing) {
                    AudioCallback cb = playCallback;
                    if (cb == null || cb.onPlayPcmData(buf, buf.length) != 0) {
                        java.util.Arrays.fill(buf, (byte) 0);
                    }
                    AudioTrack t = track;
                    if (t == null) {
                        break;
                    }
                    t.write(buf, 0, buf.length);
                }
            }
        };
        playThread.start();
        return 1;
    }

    public void stopPlay() {
        playing = false;
        AudioTrack t = track;
        track = null;
        if (t != null) {
            try {
                t.stop();
            } catch (Throwable ignored) {
            }
            t.release();
        }
    }

    /** Starts recording; false when the microphone could not be opened. */
    public boolean startRecord() {
        if (recording) {
            return true;
        }
        final int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int min = AudioRecord.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        final int frame = getFrameSize(false);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate, channelMask,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, frame * 4));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                return false;
            }
            record.startRecording();
        } catch (Throwable t) {
            return false;
        }
        recording = true;
        recordThread = new Thread("AudioRecorder_record") {
            @Override
            public void run() {
                byte[] buf = new byte[frame];
                while (recording) {
                    int n = record.read(buf, 0, buf.length);
                    RecordCallback cb = recordCallback;
                    if (n > 0 && cb != null) {
                        cb.onRecordData(buf, n);
                    }
                }
                record.stop();
                record.release();
            }
        };
        recordThread.start();
        return true;
    }

    public void stopRecord() {
        recording = false;
    }

    public void stop() {
        stopRecord();
        stopPlay();
    }

    public void release() {
        stop();
        playCallback = null;
        recordCallback = null;
    }
}
