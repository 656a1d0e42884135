/*
 * Records microphone audio as 16-bit PCM through AudioRecord. startRecord sizes and opens the
 * recorder, then starts a thread that reads fixed-size frames and passes each to the current
 * callback until running is cleared or a read fails. stopRecord clears running and releases the
 * recorder; the two methods are synchronized with each other.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * Captures 16-bit PCM from the microphone on a thread of its own, in frames of frameMs, and hands
 * each frame to the callback.
 */
public class PcmCapture {

    private final int sampleRate;
    private final int channels;
    private final int frameMs;
    private final boolean lowLatency;
    private final int audioSource;
    /**
     * Volatile, so a callback set during capture is seen by the reading thread on its next frame.
     */
    private volatile PcmCallback callback;
    private volatile boolean running;
    private AudioRecord record;
    private Thread thread;

    public PcmCapture(int sampleRate, int channels, int frameMs, boolean lowLatency, int audioSource) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.frameMs = frameMs;
        this.lowLatency = lowLatency;
        this.audioSource = audioSource;
    }

    public void setCallback(PcmCallback callback) {
        this.callback = callback;
    }

    /** Starts capturing; false when the microphone could not be opened. */
    public synchronized boolean startRecord() {
        // A second start while running keeps the current recorder and reports success.
        if (running) {
            return true;
        }
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        // Bytes per frame: at 16000 Hz, mono, 20 ms this is 16000 * 1 * 2 * 20 / 1000 = 640.
        final int frameBytes = sampleRate * channels * 2 * frameMs / 1000;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        try {
            record = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minSize, frameBytes * (lowLatency ? 2 : 4)));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                record.release();
                record = null;
                return false;
            }
            record.startRecording();
        } catch (RuntimeException e) {
            Logger.e("PcmCapture", "startRecord", e);
            record = null;
            return false;
        }
        running = true;
        final AudioRecord source = record;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] frame = new byte[frameBytes];
                while (running) {
                    int read = source.read(frame, 0, frame.length);
                    PcmCallback cb = callback;
                    if (cb != null) {
                        // A successful read hands over a copy trimmed to the bytes read, so the
                        // callback may keep it. A zero or negative count hands over the reused
                        // frame with that count, and a negative count then ends the loop.
                        cb.onData(read > 0 ? java.util.Arrays.copyOf(frame, read) : frame, read);
                    }
                    if (read < 0) {
                        break;
                    }
                }
            }
        }, "PcmCapture");
        thread.start();
        return true;
    }

    public synchronized void stopRecord() {
        running = false;
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException e) {
                Logger.w("PcmCapture", "stopRecord", e);
            }
            record.release();
            record = null;
        }
        thread = null;
    }
}
