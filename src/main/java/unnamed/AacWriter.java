/*
 * Runs raw PCM through an Android MediaCodec AAC encoder and hands its output to a MediaMuxer that
 * writes an MPEG-4 file. initWriter must run first. write then queues audio and drains whatever
 * encoded frames are ready, and waitStop sends end-of-stream, drains the rest and releases both
 * objects. The muxer track is added only once the encoder reports its output format, so no frame
 * is written before that. Every public method is synchronized on the writer because all of them
 * share the codec, muxer, track and sample count.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

/** Encodes mono 16-bit PCM to AAC (LC) at the sample rate and bit rate, in an MPEG-4 file. */
public class AacWriter implements AudioWriter {

    /**
     * Each dequeue of an input or output buffer waits at most 10 ms.
     */
    private static final long TIMEOUT_US = 10000;

    private final int sampleRate;
    private final int bitRate;
    private MediaCodec codec;
    private MediaMuxer muxer;
    /**
     * Stays -1 until drain sees the encoder's output format and adds the track; release sets it
     * back so the next file gets a fresh track.
     */
    private int track = -1;
    /**
     * Counts samples, not bytes, queued since initWriter; each sample is two bytes of mono 16-bit
     * audio. The timestamps are derived from this count.
     */
    private long samplesWritten;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public AacWriter(int sampleRate, int bitRate) {
        this.sampleRate = sampleRate;
        this.bitRate = bitRate;
    }

    @Override
    public synchronized boolean initWriter(String path) {
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, 1);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            samplesWritten = 0;
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e("AacWriter", "initWriter", e);
            // Frees whatever was created before the failure, so codec is null afterwards and write
            // and waitStop do nothing.
            release();
            return false;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int length) {
        // Not initialized, or already stopped: the audio is dropped.
        if (codec == null) {
            return;
        }
        int offset = 0;
        while (offset < length) {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            // No free input buffer within the timeout: draining output lets the encoder free one,
            // then the same offset is tried again.
            if (index < 0) {
                drain(false);
                continue;
            }
            ByteBuffer input = codec.getInputBuffer(index);
            // A chunk is cut to the room left in the buffer; for example, 4096 bytes into
            // 2048-byte buffers take two passes.
            int count = Math.min(input.remaining(), length - offset);
            input.put(buffer, offset, count);
            // The timestamp comes from samples queued so far; at 44100 Hz, 22050 samples give
            // 500000 µs.
            long ptsUs = samplesWritten * 1000000L / sampleRate;
            codec.queueInputBuffer(index, 0, count, ptsUs, 0);
            samplesWritten += count / 2;
            offset += count;
            drain(false);
        }
    }

    /** Moves the encoded frames into the file; at the end, until the codec says it is done. */
    private void drain(boolean end) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer output = codec.getOutputBuffer(index);
                // Codec config data is not written as a sample, and data that arrives before the
                // track exists is dropped.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.writeSampleData(track, output, info);
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (!end) {
                return;
            }
        }
    }

    @Override
    public synchronized void waitStop() {
        if (codec == null) {
            return;
        }
        try {
            int index = codec.dequeueInputBuffer(TIMEOUT_US);
            if (index >= 0) {
                codec.queueInputBuffer(index, 0, 0, samplesWritten * 1000000L / sampleRate,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                drain(true);
            }
        } catch (RuntimeException e) {
            Logger.w("AacWriter", "waitStop", e);
        }
        release();
    }

    private void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (RuntimeException ignored) {
                // a codec that never started cannot stop
            }
            codec.release();
            codec = null;
        }
        if (muxer != null) {
            try {
                // Only a muxer that got a track was started, so only that one is stopped.
                if (track >= 0) {
                    muxer.stop();
                }
            } catch (RuntimeException e) {
                Logger.w("AacWriter", "release", e);
            }
            muxer.release();
            muxer = null;
        }
        track = -1;
    }
}
