/*
 * Records audio to a file in one of two ways chosen by RECMODE: AMR passes every call to the
 * platform android.media.MediaRecorder, while the other modes capture PCM through PcmCapture and
 * feed its callback into a Speex or AAC writer. For the capture path a State field enforces the
 * order constructor (INITIALIZING), setOutputFile, prepare (READY), start (RECORDING), then stop
 * or release (STOPPED). An out-of-order call sets ERROR, and in most places it also releases
 * resources and fires the error callback. Starting pauses background music and resets the audio
 * mode, and stopping resumes the music. A static mutex guards creation, start and teardown of the
 * capture object across all instances.
 */
package com.tencent.wework.audio;

import android.content.Context;
import android.media.AudioManager;

import com.tencent.wework.common.utils.FileUtil;

import java.io.File;
import java.io.IOException;

import unnamed.AacWriter;
import unnamed.AudioStateManager;
import unnamed.AudioWriter;
import unnamed.Logger;
import unnamed.MusicController;
import unnamed.PcmCallback;
import unnamed.PcmCapture;
import unnamed.ResourceUtil;
import unnamed.SpeexWriter;

public class MediaRecorder {
    public enum State {
        INITIALIZING,
        READY,
        RECORDING,
        ERROR,
        STOPPED
    }

    /**
     * Static, so every recorder instance serializes capture creation, startRecord and teardown on
     * the same lock.
     */
    private static Object mutex = new Object();
    private static int sampleRate = 16000;
    private AudioConfig.RECMODE recMode;
    private android.media.MediaRecorder sysRecorder;
    private ErrorCallback errorCallback;
    private int maxAmplitude = 0;
    private long startTime = 0;
    private State state = State.STOPPED;
    /**
     * Recording time limit in ms, measured from startTime; the callback enforces it only when it
     * is positive.
     */
    private long mDuration = 0;
    /**
     * Created lazily by ensureWriter, either in start or on the first buffer; both start and reset
     * call waitStop on it before moving on.
     */
    private AudioWriter writer = null;
    private String outputPath = null;
    private int audioSource = 0;

    private PcmCapture pcmCapture = null;

    /**
     * Runs for each PCM buffer the capture delivers: it drops data once STOPPED, stops and reports
     * an error when the time limit passes or the read count is negative, and otherwise updates the
     * peak level and appends the raw bytes to the writer.
     */
    private PcmCallback captureCallback = new PcmCallback() {
        @Override
        public void onData(byte[] buffer, int readCount) {
            if (state == State.STOPPED) {
                Logger.t("WeCall.MediaRecorder", "recorder has been stopped");
                return;
            }
            long duration = System.currentTimeMillis() - startTime;
            if (mDuration > 0 && duration > mDuration) {
                Logger.t("WeCall.MediaRecorder", "Stop now ! expire duration ms:" + duration);
                stop();
                if (errorCallback != null) {
                    errorCallback.onError();
                }
                return;
            }

            // A negative count is treated as a capture failure unless a stop already happened, in
            // which case it is only logged.
            if (readCount < 0) {
                if (state == State.STOPPED) {
                    Logger.t("WeCall.MediaRecorder", "recorder has been stopped read: ", readCount);
                } else {
                    Logger.t("WeCall.MediaRecorder", "recorder read < 0 ", readCount, state);
                    stop();
                    if (errorCallback != null) {
                        errorCallback.onError();
                    }
                }
                return;
            }
            // Level metering uses 16-bit samples, but the writer still receives the original
            // bytes.
            short[] buffer2 = toShortSamples(buffer, readCount);
            setCurAmplitude(buffer2, buffer2.length);
            writer = ensureWriter();
            writer.write(buffer, readCount);
        }

        // Keeps only the highest positive sample of the latest buffer, starting from 0 on each
        // call, so a buffer with no positive samples reports 0; e.g. samples -900, 120, 40 give
        // 120.
        private void setCurAmplitude(short[] buffer, int readCount) {
            maxAmplitude = 0;
            for (int i = 0; i < readCount; ++i) {
                if (buffer[i] > maxAmplitude) {
                    maxAmplitude = buffer[i];
                }
            }
        }
    };

    /**
     * Integer division drops a trailing odd byte: len 5 yields 2 samples built from bytes 0 to 3.
     */
    private short[] toShortSamples(byte[] bytesSamples, int len) {
        short[] shortSamples = new short[len / 2];
        for (int i = 0; i < shortSamples.length; i++) {
            shortSamples[i] = toShort(bytesSamples[2 * i], bytesSamples[2 * i + 1]);
        }
        return shortSamples;
    }

    /**
     * SPEEX mode gets a SpeexWriter and every other non-AMR mode, PCM included, gets an AacWriter
     * at sampleRate; a writer already of the right class is reused, otherwise a new one is opened
     * on outputPath.
     */
    private AudioWriter ensureWriter() {
        if (recMode == AudioConfig.RECMODE.SPEEX) {
            if (!(writer instanceof SpeexWriter)) {
                writer = new SpeexWriter();
                writer.initWriter(outputPath);
            }
            return writer;
        } else {
            if (!(writer instanceof AacWriter)) {
                writer = new AacWriter(sampleRate, 128 * 1000);
                writer.initWriter(outputPath);
            }
            return writer;
        }
    }

    // Combines two bytes into a little-endian 16-bit sample
    private short toShort(byte low, byte high) {
        // Masking the low byte stops its sign extension from wiping out the high byte: high 0x01
        // and low 0xFF give 0x01FF (511), whereas an unmasked low byte would OR in -1 and give -1.
        return (short) (high << 8 | (low & 0x00FF));
    }

    public interface ErrorCallback {
        void onError();
    }

    /**
     * AMR mode only creates the platform recorder and leaves state STOPPED; other modes build the
     * capture object at once and move to INITIALIZING, or to ERROR if that throws.
     */
    public MediaRecorder(AudioConfig.RECMODE recMode, int audioSource) {
        this.recMode = recMode;
        this.audioSource = audioSource;

        if (recMode == AudioConfig.RECMODE.AMR) {
            sysRecorder = new android.media.MediaRecorder();
        } else {
            initMediaRecorder();
        }
    }

    /**
     * Setting STOPPED first makes any callback still in flight return early; the capture is then
     * stopped and detached under the mutex, and the writer is waited on.
     */
    private void reset() {
        state = State.STOPPED;
        AudioStateManager.getInstance().reset();
        synchronized (mutex) {
            if (pcmCapture != null) {
                pcmCapture.stopRecord();
                pcmCapture.setCallback(null);
                pcmCapture = null;
            } else {
                Logger.d("WeCall.MediaRecorder", "Stop now  recorder:null");
            }
        }

        if (writer != null) {
            writer.waitStop();
        }
        Logger.d("WeCall.MediaRecorder", "reset Wait Stop Time Media");
    }

    /**
     * Puts the system audio mode back to normal; any Throwable is logged and swallowed, so callers
     * never see an exception from here.
     */
    public static void resumeAudioConfig() {
        try {
            AudioManager manager;
            manager = (AudioManager) ResourceUtil.appContext.getSystemService(Context.AUDIO_SERVICE);
            if (manager != null) {
                manager.setMode(AudioManager.MODE_NORMAL);
                Logger.d("WeCall.MediaRecorder", "resumeAudioConfig MediaRecorder  setMode:", AudioManager.MODE_NORMAL, manager.getMode());
            }
        } catch (Throwable e) {
            Logger.t("WeCall.MediaRecorder", "resumeAudioConfig: ", e);
        }
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        // In AMR mode the callback is wired to the platform error listener, which notifies and
        // then releases the platform recorder.
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            this.errorCallback = errorCallback;
            sysRecorder.setOnErrorListener(new android.media.MediaRecorder.OnErrorListener() {
                @Override
                public void onError(android.media.MediaRecorder media, int what, int extra) {

                    if (MediaRecorder.this.errorCallback != null) {
                        MediaRecorder.this.errorCallback.onError();
                    }
                    try {
                        sysRecorder.release();
                    } catch (Exception e) {
                        Logger.e("WeCall.MediaRecorder", e.getMessage());
                    }
                }
            });
            state = State.ERROR;
            return;
        }
        try {
            // For capture modes the callback is stored only while INITIALIZING, so it must be set
            // before prepare; later calls leave the old callback in place.
            if (state == State.INITIALIZING) {
                this.errorCallback = errorCallback;
            }
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Logger.e("WeCall.MediaRecorder", e.getMessage());
            } else {
                Logger.e("WeCall.MediaRecorder", "Unknown error occured while setting output path");
            }
            state = State.ERROR;
        }
    }

    public State getState() {
        return state;
    }

    /**
     * Capture modes report the peak of the most recent buffer, and only while RECORDING; AMR asks
     * the platform recorder and returns 0 if it is gone or throws.
     */
    public int getMaxAmplitude() {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                Logger.t("WeCall.MediaRecorder", "getMaxAmplitude sysMediaRecorder is null");
                return 0;
            }
            try {
                return sysRecorder.getMaxAmplitude();
            } catch (Throwable e) {
                Logger.t("WeCall.MediaRecorder", "getMaxAmplitude: ", e);
            }
            return 0;
        }
        if (state == State.RECORDING) {
            return maxAmplitude;
        } else {
            return 0;
        }
    }

    /**
     * Clears the previous path and writer, so setOutputFile must be called again before prepare.
     */
    public void initMediaRecorder() {
        maxAmplitude = 0;
        outputPath = null;
        writer = null;
        try {
            Logger.d("WeCall.MediaRecorder", "!!out mutex :" + mutex.hashCode());
            synchronized (mutex) {
                pcmCapture = new PcmCapture(sampleRate, 1, 20, true, audioSource);
                pcmCapture.setCallback(captureCallback);
            }
            state = State.INITIALIZING;
        } catch (Exception e) {
            Logger.e("WeCall.MediaRecorder", "initMediaRecorder: ", e);
            state = State.ERROR;
            release();
            if (errorCallback != null) {
                errorCallback.onError();
            }
        }
    }

    /**
     * Capture modes only check that setOutputFile stored a path while INITIALIZING, and otherwise
     * fail through release and the error callback; AMR forwards to the platform, whose IOException
     * propagates.
     */
    public void prepare() throws IllegalStateException, IOException {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.prepare();
            return;
        }
        if (state == State.INITIALIZING && outputPath != null) {
            state = State.READY;
        } else {
            state = State.ERROR;
            release();
            if (errorCallback != null) {
                errorCallback.onError();
            }
            return;
        }
    }

    /**
     * AMR releases the platform recorder; capture modes stop a running recording, which restores
     * audio mode and music, or restore them directly, and then reset.
     */
    public void release() {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.release();
            return;

        }
        if (state == State.RECORDING) {
            stop();
        } else {
            if (state == State.READY) {

            }
            resumeAudioConfig();
            MusicController.resumeMusic();
        }
        reset();
    }

    /**
     * Only AMR forwards this to the platform recorder; capture modes ignore it.
     */
    public void setAudioEncoder(int encoder) {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.setAudioEncoder(encoder);
            return;
        }
    }

    public void setAudioSamplingRate(int samplingRate) {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.setAudioSamplingRate(samplingRate);
            return;
        }
    }

    public void setAudioSource(int audioSource) {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.setAudioSource(audioSource);
            return;
        }
    }

    /**
     * AMR also keeps the path; capture modes accept it only while INITIALIZING and otherwise
     * switch to ERROR without calling the error callback.
     */
    public void setOutputFile(String path) {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.setOutputFile(path);
            this.outputPath = path;
            return;
        }

        if (state == State.INITIALIZING) {
            outputPath = path;
        } else {
            state = State.ERROR;
        }
    }

    public void setOutputFormat(int outputFormat) {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.setOutputFormat(outputFormat);
        }
    }


    public void start() {
        if (recMode == AudioConfig.RECMODE.AMR) {
            if (sysRecorder == null) {
                return;
            }
            sysRecorder.start();
            return;

        }
        Logger.d("WeCall.MediaRecorder", "Start now  state:" + state);
        if (state == State.READY) {
            // startTime is taken here, so the callback's duration limit counts from this point.
            startTime = System.currentTimeMillis();
            state = State.RECORDING;
            try {
                // The output file is prepared and any writer left from an earlier run is waited on
                // before ensureWriter reuses or replaces it.
                FileUtil.prepareFile(new File(outputPath));

                if (writer != null) {
                    writer.waitStop();
                }
                writer = ensureWriter();

                // Background music is paused for the recording; stop and release resume it.
                MusicController.pauseMusic();
                AudioStateManager.getInstance().reset();
                resumeAudioConfig();
                boolean success = false;
                synchronized (mutex) {
                    success = pcmCapture.startRecord();
                }
                // A false return from startRecord is handled like an exception: ERROR, release,
                // then the error callback.
                if (!success) {
                    Logger.t("WeCall.MediaRecorder", "start startRecord false");
                    state = State.ERROR;
                    release();
                    if (errorCallback != null) {
                        errorCallback.onError();
                    }
                }
            } catch (Throwable e) {
                Logger.t("WeCall.MediaRecorder", "start: ", e);
                state = State.ERROR;
                release();
                if (errorCallback != null) {
                    errorCallback.onError();
                }
            }
        } else {
            Logger.e("WeCall.MediaRecorder", "start() called on illegal state");
            state = State.ERROR;
            release();
            if (errorCallback != null) {
                errorCallback.onError();
            }
        }
    }

    /**
     * AMR stops, releases and nulls the platform recorder, so every later AMR call becomes a
     * no-op. Capture modes restore the audio mode and music in every state, reset only when
     * RECORDING, and otherwise mark ERROR without calling the error callback.
     */
    public boolean stop() {
        try {
            if (recMode == AudioConfig.RECMODE.AMR) {
                Logger.d("WeCall.MediaRecorder", "MediaRecorder stop RECMODE.AMR sysMediaRecorder:", sysRecorder);
                if (sysRecorder != null) {
                    sysRecorder.stop();
                    sysRecorder.release();
                    sysRecorder = null;
                }
                return true;
            }
            resumeAudioConfig();
            MusicController.resumeMusic();
            Logger.d("WeCall.MediaRecorder", "Stop now  state:" + state);
            if (state == State.RECORDING) {
                reset();
            } else {
                Logger.e("WeCall.MediaRecorder", "stop() called on illegal state");
                state = State.ERROR;
                return true;
            }
        } catch (Exception e) {
            Logger.t("WeCall.MediaRecorder", e);
        }
        return false;
    }
}
