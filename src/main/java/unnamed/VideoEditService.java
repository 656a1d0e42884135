package unnamed;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Video editing: the clipper cuts a time range out of a video into a new MP4 file, copying the
 * samples of the range as they are (no re-encoding, so the cut starts at the key frame before it).
 */
public class VideoEditService {

    public static final VideoEditService INSTANCE = new VideoEditService();

    private static final String TAG = "VideoEditService";

    public interface ClipCallback {
        /** The path of the cut video; empty when the cut failed. */
        void onClipFinished(String outputPath);
    }

    private Clipper clipper = new Clipper();

    public Clipper getClipper() {
        return clipper;
    }

    void setClipper(Clipper clipper) {
        this.clipper = clipper;
    }

    public static class Clipper {

        /**
         * Cuts duration (microseconds) from start (microseconds) of the video at path into a new
         * file beside it, and tells the callback; needNotify: the range runs to the video's end.
         */
        public void clip(String path, long start, long duration, ClipCallback callback, boolean needNotify) {
            String output = "";
            try {
                output = cut(path, start, duration);
            } catch (Exception e) {
                Logger.w(TAG, "clip", path, start, duration, needNotify, e);
            }
            if (callback != null) {
                callback.onClipFinished(output);
            }
        }

        private static String cut(String path, long start, long duration) throws Exception {
            File source = new File(path);
            String output = new File(source.getParentFile(), "clip_" + System.currentTimeMillis() + ".mp4").getPath();
            long end = duration > 0 ? start + duration : Long.MAX_VALUE;
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(path);
                muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int trackCount = extractor.getTrackCount();
                int[] tracks = new int[trackCount];
                int bufferSize = 1024 * 1024;
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                    tracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
                muxer.start();
                extractor.seekTo(start, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while (true) {
                    info.size = extractor.readSampleData(buffer, 0);
                    long time = extractor.getSampleTime();
                    if (info.size < 0 || time > end) {
                        break;
                    }
                    info.offset = 0;
                    info.presentationTimeUs = time;
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
                    extractor.advance();
                }
                muxer.stop();
                return output;
            } finally {
                extractor.release();
                if (muxer != null) {
                    muxer.release();
                }
            }
        }
    }
}
